/*
 * Builds a generic record event from the eight fields of a Record plus the config version, and
 * adds cached ad content through ResultRecorder mode 15 in process.
 */
package unnamed;

final public class RecordEventBuilder extends Task2 {
    private static final int EVENT_ID = 84042869;

    public RecordEventBuilder() {
        super(EVENT_ID);
    }

    /**
     * r must be non-null. value is a boxed Long, and putLong unboxes it, so a null value throws
     * NullPointerException.
     */
    public final RecordEventBuilder appendRecord(final Record r) {
        params.putString(StringDecoder.decryptString(""), r.category);
        params.putString(StringDecoder.decryptString(""), r.action);
        params.putString(StringDecoder.decryptString(""), r.label);
        params.putString(StringDecoder.decryptString(""), r.source);
        params.putString(StringDecoder.decryptString(""), r.extra);
        params.putLong(StringDecoder.decryptString(""), r.value);

        params.putString(StringDecoder.decryptString(""), r.uri);
        params.putString(StringDecoder.decryptString(""), r.page);

        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());
        return this;
    }

    @Override
    final protected void process() {
        ResultRecorder.fillBundle(eventKey, params, 15);
    }


    /**
     * Plain mutable holder that the caller fills in before calling appendRecord.
     */
    public final static class Record {
        public String category;
        public String action;
        public String label;
        public String source;
        public String extra;
        public Long value;
        public String uri;
        public String page;
    }
}
