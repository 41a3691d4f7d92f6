package unnamed;

import android.content.Context;

import java.io.IOException;

public interface RequestSpec extends HttpInterceptor {
    void attach(RequestExecutor request);


    void attachMetrics(RequestMetrics metrics);

    String getLabel();

    RequestUrl buildUrl() throws IOException;

    String getTag();

    /** adds the request body */
    void addBody(HttpRequest.Builder builder);

    void addHeaders(Context context, HttpRequest.Builder builder);

    void prepare() throws IOException;

    void finish();
}
