package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** The analytics' sampled reports: the module's name and version sent under a key to the report address. */
public final class NetworkClient {
    private static final String REPORT_URL = StringDecoder.decryptString("");

    private NetworkClient() {
    }

    public static void trace(String tag, String message) {
        Log.d(tag, message);
    }

    public static void request(Context context, String key, String version, String source, final ResponseHandler handler) {
        if (context == null || TextUtils.isEmpty(REPORT_URL)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put(StringDecoder.decryptString(""), key);
        params.put(StringDecoder.decryptString(""), version);
        params.put(StringDecoder.decryptString(""), source);
        params.put(StringDecoder.decryptString(""), context.getPackageName());
        new RequestExecutor<>(context, new ReportRequest(params), new TextParser()).enqueue(new ResultCallback<String>() {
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
        private final Map<String, String> params;

        ReportRequest(Map<String, String> params) {
            this.params = params;
        }

        @Override
        public String getUrl() {
            return REPORT_URL;
        }

        @Override
        public String getMethod() {
            return StringDecoder.decryptString("");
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
            return new ResponseResult<>(body == null ? "" : body.string());
        }
    }
}
