/*
 * Holds the executor and the metrics attached to each request, and gives empty defaults for
 * headers and finish. As an OkHttp interceptor in the call's chain, it stamps metrics.sendTime
 * just before the request is passed on. The metrics must therefore be attached before the call
 * runs, or no time is kept.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Base of the requests RequestExecutor runs: keeps its executor and metrics, and marks when the call goes out. */
public abstract class BaseRequestSpec implements RequestSpec {
    protected RequestExecutor executor;
    protected RequestMetrics metrics;

    @Override
    public void attach(RequestExecutor request) {
        executor = request;
    }

    @Override
    public void attachMetrics(RequestMetrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public String getLabel() {
        return resolveTag();
    }

    protected abstract String resolveTag();

    @Override
    public void addHeaders(Context context, Request.Builder builder) {
    }

    @Override
    public void finish() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (metrics != null) {
            // elapsedRealtime is the uptime clock, so the stamp is unaffected by changes to the
            // wall clock.
            metrics.sendTime = SystemClock.elapsedRealtime();
        }
        return chain.proceed(chain.request());
    }
}
