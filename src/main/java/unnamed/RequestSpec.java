/*
 * Describes one request to RequestExecutor, which installs it as an OkHttp interceptor. The
 * executor calls attach, attachMetrics and getLabel when it is built, then prepare, buildUrl,
 * addBody, finish and addHeaders each time it builds the request.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public interface RequestSpec extends Interceptor {
    void attach(RequestExecutor request);


    void attachMetrics(RequestMetrics metrics);

    String getLabel();

    HttpUrl buildUrl() throws IOException;

    String getTag();

    /** adds the request body */
    void addBody(Request.Builder builder);

    void addHeaders(Context context, Request.Builder builder);

    void prepare() throws IOException;

    void finish();
}
