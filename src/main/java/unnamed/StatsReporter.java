/*
 * Sends one report after a one-second delay. report() schedules a bolts continuation that puts
 * eight values into a map: the package name, encoded AnalyticsCore state, module name and version,
 * device info, a fixed 1, the config timestamp and the caller's value. The continuation then posts
 * the map to the URL in tag through RequestExecutor. ReportRequest carries the URL, a copy of the
 * map and a decoded method. ResultHandler maps any response to success, and both callbacks ignore
 * the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public final class StatsReporter {

    /**
     * Report URL, decoded once when the class loads and shared by every call.
     */
    static final String tag = StringDecoder.decode(new byte[]{});

    public static void report(final Context context, final ModuleProvider moduleProvider, final String value) {
        // Waits 1000 ms, then runs the continuation on TaskExecutor.getExecutor().
        Task.delay(1000).continueWith(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
                // Initial capacity 4 is below the eight entries, so the map resizes as they are
                // added; this affects sizing only.
                HashMap hashMap = new HashMap(4);
                hashMap.put(StringDecoder.decryptString(""), context.getPackageName());
                hashMap.put(StringDecoder.decryptString(""), ValueEncoder.encode(AnalyticsCore.getState()) + "");
                hashMap.put(StringDecoder.decryptString(""), moduleProvider.getName());
                hashMap.put(StringDecoder.decryptString(""), moduleProvider.getVersion());
                hashMap.put(StringDecoder.decryptString(""), DeviceInfo.get(context));
                hashMap.put(StringDecoder.decryptString(""), String.valueOf(1));
                hashMap.put(StringDecoder.decryptString(""), SdkSettings.getConfigTimestamp(context) + "");
                hashMap.put(StringDecoder.decryptString(""), value);
                String str = tag;
                // No request is made when tag is null or empty; the continuation still returns
                // null.
                if (!(context == null || TextUtils.isEmpty(str))) {
                    new RequestExecutor<>(
                            context,
                            new ReportRequest(str, hashMap),
                            new ResultHandler((byte) 0)
                    ).enqueue(new ResultCallback<Boolean>() {
                        @Override
                        public final void onSuccess(ResponseResult result) {
                        }

                        @Override
                        public final void onError(Exception exc) {
                        }
                    });
                }
                return null;
            }
        }, TaskExecutor.getExecutor());
    }

    static final class ReportRequest extends BaseRequest2 {

        private final String url;
        private HashMap<String, String> params;

        ReportRequest(String url, HashMap<String, String> params) {
            this.url = url;
            // Copies the map, so later changes to the caller's map do not reach the request.
            this.params = new HashMap<>(params);
        }

        @Override
        public final Map<String, String> getParams() {
            return this.params;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        @Override
        public final String getMethod() {
            return StringDecoder.decryptString("");
        }
    }

    static final class ResultHandler extends BaseParser<Boolean> {
        private ResultHandler() {
        }

        ResultHandler(byte b) {
            this();
        }

        @Override
        public final ResponseResult<Boolean> parse(Response response) {
            // Every response yields a true result whatever its status or body; the response is
            // never read.
            return new ResponseResult<>(true);
        }
    }
}
