/*
 * Sends one sampled report as a POST to the address stored under AppConfig.keyReportUrl. The
 * request carries key, version, source and the package name as parameters, is run by
 * RequestExecutor and parsed as text. On success the body goes to the handler, and errors are
 * ignored. trace is a debug log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** The analytics' sampled reports, sent to the address under {@link AppConfig#keyReportUrl}. */
public final class NetworkClient {
    private NetworkClient() {
    }

    public static void trace(String tag, String message) {
        Log.d(tag, message);
    }

    public static void request(Context context, String key, String version, String source, final ResponseHandler handler) {
        // With no context or no report address configured, the method returns without ever calling
        // the handler.
        String url = context == null ? null : AppConfig.getInstance(context).getProperty(AppConfig.keyReportUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The capacity of 4 fits the four parameters.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("key", key);
        params.put("version", version);
        params.put("source", source);
        // context is not null here, since a null context gives a null address and returns above.
        params.put("package", context.getPackageName());
        new RequestExecutor<>(context, new ReportRequest(url, params), new TextParser()).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(ResponseResult<String> result) {
                handler.handler(result.body);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    static final class ReportRequest extends BaseRequest2 {
        private final String url;
        private final Map<String, String> params;

        ReportRequest(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getMethod() {
            return "POST";
        }

        @Override
        public Map<String, String> getParams() {
            return params;
        }
    }

    static final class TextParser extends BaseParser<String> {
        @Override
        public ResponseResult<String> parse(Response response) throws IOException {
            ResponseBody body = response.body();
            // A missing body becomes "". OkHttp's string() reads the whole body and closes it.
            return new ResponseResult<>(body == null ? "" : body.string());
        }
    }
}
