/*
 * Sends a one-off background report with app, device and build details, gated by several limits.
 * scheduleReport applies an in-memory five-minute guard, then after a four-second delay on
 * TaskExecutor's executor checks a stored two-hour guard and network connectivity. A percentage
 * read from a config store, 10 by default, is passed to SampleChecker to decide whether to report;
 * if so, a ReportRequest goes to a configured or built-in URL through RequestExecutor. The
 * response and any error are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public final class ReportScheduler {

    private static final String CONFIG_NAME = StringDecoder.decode(new byte[]{});
    private static final String KEY_PERCENT = StringDecoder.decode(new byte[]{});
    private static final String KEY_URL = StringDecoder.decode(new byte[]{});
    private static final String PRIMARY_URL = StringDecoder.decode(new byte[]{});
    private static final String SECONDARY_URL = StringDecoder.decode(new byte[]{});

    /**
     * Elapsed-realtime value of the last accepted call, held only in memory, so it resets with the
     * process. Starting at 0, the first call is skipped only when the device booted less than five
     * minutes ago.
     */
    private static long lastReportTime = 0;

    public static void scheduleReport(final Context context, final ModuleProvider provider) {
        if (SystemClock.elapsedRealtime() - lastReportTime < 5*60*1000) {
            return;
        }
        // Stamped before the delayed work, so calls in the next five minutes are dropped even if
        // that work later bails out.
        lastReportTime = SystemClock.elapsedRealtime();


        Task.delay(4000)
                .continueWith(new Continuation() {
                    @Override
                    public final Object then(Task task) throws Exception {
                        if (provider != null && context != null) {
                            long lastReport = PreferenceStore2.getLong(StringDecoder.decryptString(""));
                            long now = System.currentTimeMillis();
                            // report at most once every two hours and only when online
                            if ((now > lastReport && now - lastReport < 7200000) || !NetworkInfo2.isConnected(context)) {
                                return null;
                            }

                            // Saved before sampling and sending, so a device outside the sample or
                            // a failed request still waits two hours for the next try.
                            PreferenceStore2.putLong(StringDecoder.decryptString(""), now);
                            FinalLegacyConfig storage = new FinalLegacyConfig(context, CONFIG_NAME);
                            // Values above 100 are clamped to 100, and values of 0 or below turn
                            // reporting off; e.g. 10 gives SampleChecker the range 90 to 100.
                            int threshold = storage.getInt(KEY_PERCENT, 10);
                            if (threshold > 0 && SampleChecker.isInRange(context, 100 - (threshold > 100 ? 100 : threshold),
                                    100)) {
                                // A URL stored in the config wins; otherwise the built-in one is
                                // picked by provider.isPrimary().
                                String url = storage.getStringWithDefault(KEY_URL,
                                        provider.isPrimary() ? PRIMARY_URL : SECONDARY_URL);
                                HashMap<String, String> params = new HashMap<>(4);
                                params.put(StringDecoder.decryptString(""), context.getPackageName());
                                params.put(StringDecoder.decryptString(""), String.valueOf(System.currentTimeMillis()));
                                params.put(StringDecoder.decryptString(""), DeviceInfo.getId(context));
                                params.put(StringDecoder.decryptString(""), provider.getAppId());
                                params.put(StringDecoder.decryptString(""), provider.getAppName());
                                params.put(StringDecoder.decryptString(""), provider.getVersionName());
                                params.put(StringDecoder.decryptString(""), String.valueOf(provider.getVersionCode()));
                                params.put(StringDecoder.decryptString(""), provider.getChannel());
                                params.put(StringDecoder.decryptString(""), String.valueOf(Build.VERSION.SDK_INT));
                                // An empty URL sends nothing.
                                if (context != null && !TextUtils.isEmpty(url)) {
                                    RequestExecutor<Boolean> manager = new RequestExecutor<Boolean>
                                            (context, new ReportRequest(url, params),
                                                    new BooleanResponseParser());
                                    // Both callbacks are empty, so the outcome changes nothing.
                                    manager.enqueue(new ResultCallback<Boolean>() {
                                        @Override
                                        public void onError(Exception e) {
                                        }

                                        @Override
                                        public void onSuccess(ResponseResult<Boolean> result) {
                                        }
                                    });
                                }
                            }
                        }
                        return null;
                    }
                }, TaskExecutor.getExecutor());
    }

    static final class BooleanResponseParser extends BaseParser<Boolean> {
        @Override
        public final ResponseResult<Boolean> parse(Response response) {
            // Every response counts as true without being read.
            return new ResponseResult<>(true);
        }
    }

    static final class ReportRequest extends BaseRequest2 {
        private HashMap<String, String> params;
        private final String url;

        ReportRequest(String url, HashMap<String, String> params) {
            this.url = url;
            // The map is copied, so later changes to the caller's map do not reach the request.
            this.params = new HashMap<>(params);
        }

        @Override
        public final Map<String, String> getParams() {
            return params;
        }

        @Override
        public final String getUrl() {
            return url;
        }

        @Override
        public final String getMethod() {
            return StringDecoder.decryptString("");
        }
    }
}
