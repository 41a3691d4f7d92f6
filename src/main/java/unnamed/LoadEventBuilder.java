/*
 * Builds a load or session event from SessionInfo fields, an elapsed time, and an error id with an
 * ad count. Unlike the other builders, process does nothing, so no ad content from ResultRecorder
 * is added.
 */
package unnamed;

final public class LoadEventBuilder extends Task2 {
    private static final int EVENT_ID = 67246965;

    public LoadEventBuilder() {
        super(EVENT_ID);
    }

    /**
     * A null info leaves params unchanged. The two flags are written as ints, 1 for true and 0 for
     * false.
     */
    public final LoadEventBuilder appendInfo(final SessionInfo info) {
        if (info == null) {
            return this;
        }

        final int req_code = 3;
        final String luckKey = info.luckKey;
        final String pageParam = info.pageParam;
        final long endSession = info.endSession;
        final boolean wasPaused = info.wasPaused;
        final boolean isForeground = info.isForeground;
        final String activity = info.activity;
        final String element = info.element;

        params.putString(StringDecoder.decryptString(""), luckKey);
        params.putString(StringDecoder.decryptString(""), pageParam);
        params.putInt(StringDecoder.decryptString(""), req_code);
        params.putLong(StringDecoder.decryptString(""), endSession);
        params.putInt(StringDecoder.decryptString(""), wasPaused ? 1 : 0);
        params.putInt(StringDecoder.decryptString(""), isForeground ? 1 : 0);
        params.putString(StringDecoder.decryptString(""), activity);
        params.putInt(StringDecoder.decryptString(""), 1);
        params.putString(StringDecoder.decryptString(""), element);
        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());

        return this;
    }

    public final LoadEventBuilder appendTime(final long duration) {
        params.putLong(StringDecoder.decryptString(""), duration);
        return this;
    }

    /**
     * A null error is written as an empty error id, so the error field is present on every call.
     */
    public final LoadEventBuilder appendAdInfo(final AdError2 error, final int adNum) {
        final String errorId = (error == null) ? "" : error.errorId;
        final int producNum = adNum;

        params.putString(StringDecoder.decryptString(""), errorId);
        params.putInt(StringDecoder.decryptString(""), producNum);
        return this;
    }

    @Override
    final protected void process() {

    }
}
