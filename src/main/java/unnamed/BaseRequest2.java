/*
 * Builds the parts of an OkHttp request from four overridable answers: the address, the method,
 * the headers and the parameters. buildUrl parses the address and, unless the method is POST,
 * appends each parameter as a query pair. addBody does the reverse and sends the parameters as a
 * form body only for POST. Both read the method through isPost on every call, so each parameter
 * ends up in exactly one place as long as getMethod answers the same each time.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** A request named by address, method, headers and parameters: a POST sends the parameters as a form, any other method in the query. */
public abstract class BaseRequest2 extends BaseRequestSpec {

    public abstract String getUrl();

    public abstract String getMethod();

    public Map<String, String> getHeaders() {
        return null;
    }

    public Map<String, String> getParams() {
        return null;
    }

    private boolean isPost() {
        // Case is ignored, so "post" also counts as POST.
        return "POST".equalsIgnoreCase(getMethod());
    }

    @Override
    public HttpUrl buildUrl() throws IOException {
        HttpUrl url = HttpUrl.parse(getUrl());
        if (url == null) {
            // An address HttpUrl cannot parse makes parse return null, and that is reported here
            // as an IOException.
            throw new MalformedURLException(getUrl());
        }
        Map<String, String> params = getParams();
        if (params == null || isPost()) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    @Override
    public void addBody(Request.Builder builder) {
        if (!isPost()) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field. A POST with no parameters still carries
                // an empty form body.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        builder.post(form.build());
    }

    @Override
    public void addHeaders(Context context, Request.Builder builder) {
        Map<String, String> headers = getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected String resolveTag() {
        return getTag();
    }
}
