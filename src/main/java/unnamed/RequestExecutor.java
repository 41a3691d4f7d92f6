/*
 * Runs one RequestSpec through OkHttp and turns the outcome into a ResponseResult. Along the way
 * it records timing and size data in a RequestMetrics that is passed to registered listeners. The
 * constructor wires the spec, parser and metrics together and derives a per-executor client from
 * one lazily built shared client, adding the spec as an interceptor and a DNS resolver that writes
 * into this executor's metrics. execute runs the call on the caller's thread, while enqueue hands
 * it to an ExecutionTask that OkHttp calls back; both build the request with buildRequest and
 * finish in handleResponse.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

// Executes a request synchronously or asynchronously and records its metrics.
public final class RequestExecutor<T> {

    /**
     * Passed to each ExecutionTask; the constructor sets it to false.
     */
    private boolean retryOnFailure;
    private final Context context;
    /**
     * Static and shared by every executor; addListener and notifyListeners both synchronize on the
     * list itself.
     */
    private static final List<RequestMetricsListener> listeners = new ArrayList<RequestMetricsListener>();
    private ResponseParser2<T> responseParser;
    private RequestExecutor<T>.ExecutionTask currentTask;
    private RequestSpec request;
    private RequestMetrics metrics;
    private OkHttpClient httpClient;
    private boolean canceled;
    /**
     * Built once by the first executor constructed. Later executors derive their clients from it
     * with newBuilder, so they share its timeouts and its redirect and retry settings.
     */
    private static OkHttpClient sharedClient;

    /**
     * Handed to each new ExecutionTask at enqueue time, so assigning it later does not reach a
     * task that has already started.
     */
    public RequestListener callback;


    public RequestExecutor(Context activity, RequestSpec request, ResponseParser2<T> parser) {
        this(activity, request, parser, '\0');
    }

    public RequestExecutor(Context activity, RequestSpec request, ResponseParser2<T> parser, byte tag) {
        this(activity, request, parser, '\0');
    }

    private RequestExecutor(Context activity, RequestSpec request, ResponseParser2<T> parser, char tag) {
        context = activity;
        retryOnFailure = false;
        responseParser = parser;
        this.request = request;
        metrics = new RequestMetrics(context);


        // Parser, spec and metrics are attached before any call is built, because the spec's body
        // reads the metrics object while it writes.
        parser.attach(request);
        request.attach(this);
        request.attachMetrics(metrics);
        String label = request.getLabel();
        // A non-empty label replaces the default label that RequestMetrics starts with; an empty
        // one leaves it unchanged.
        if (!TextUtils.isEmpty(label)) {
            metrics.label = label;
        }

        if (sharedClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS);
            builder.followRedirects(true);
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            builder.retryOnConnectionFailure(true);
            // If building with the default connection specs throws an AssertionError, the client
            // is rebuilt so that it allows cleartext connections only.
            try {
                sharedClient = builder.build();
            } catch (AssertionError ignore) {
                builder.connectionSpecs(Util.immutableList(
                        Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT))));
                sharedClient = builder.build();
            }
        }
        // newBuilder shares the shared client's connection pool and dispatcher, while the
        // interceptor and DNS resolver added here belong only to this executor's client.
        OkHttpClient.Builder clientBuilder = sharedClient.newBuilder();
        clientBuilder.interceptors().add(this.request);
        clientBuilder.dns(new HostResolver(metrics));
        httpClient = clientBuilder.build();
        HttpConfig.register(httpClient.connectionPool());
    }

    public static void addListener(RequestMetricsListener l) {
        synchronized (listeners) {
            // Duplicates are ignored, so a listener registered twice is still notified once per
            // report.
            if (!listeners.contains(l)) listeners.add(l);
        }
    }

    private static void notifyListeners(RequestMetrics metrics, ResponseResult<?> result) {
        Throwable ter = metrics.exception;
        // Cancellations are never reported to listeners.
        if (ter instanceof RequestCanceledException) return;

        // Fields still at their initial -1 are left alone. Example: a startRealtime of 1000 with
        // the clock now at 1500 gives a startDelay of 500.
        if (metrics.startRealtime > 0) {
            metrics.startDelay = SystemClock.elapsedRealtime() - metrics.startRealtime;
        }
        if (metrics.responseStart >= 0) {
            metrics.waitTime = SystemClock.elapsedRealtime() - metrics.responseStart;
        }
        // Fills wallTime here only if handleResponse has not already set it.
        if (metrics.wallTime == -1 && metrics.startWall > 0) {
            metrics.wallTime = System.currentTimeMillis() - metrics.startWall;
        }

        metrics.summary = result.code + StringDecoder.decode("") + result.httpCode;
        synchronized (listeners) {
            for (RequestMetricsListener l : listeners) l.onMetrics(metrics);
        }
    }

    /**
     * Besides building the OkHttp request, this fills metrics.url, networkInfo and contentLength
     * (the URL's byte length). HostResolver later reads metrics.url when OkHttp resolves the host.
     */
    private Request buildRequest(RequestSpec spec) throws Exception {
        HttpUrl url = spec.buildUrl();
        boolean secure = HttpConfig.isSecure();
        // The scheme is replaced only when the URL is HTTPS and HttpConfig.isSecure returns true.
        if (url.isHttps() && secure) {
            url = url.newBuilder().scheme(StringDecoder.decode("")).build();
        }
        String urlString = url.toString();
        if (urlString != null) {
            metrics.contentLength = urlString.getBytes().length;
            // In the matching case metrics.url keeps only the text before the first '?'.
            if (urlString.contains(StringDecoder.decode(""))) {
                metrics.url = urlString.substring(0, urlString.indexOf('?'));
            } else {
                metrics.url = urlString;
            }
        }
        String netInfo = NetworkDescriber.describe(context);
        metrics.networkInfo = netInfo;

        Request.Builder builder = new Request.Builder().url(url);
        String policy = CacheControl.FORCE_NETWORK.toString();
        builder = policy.isEmpty() ? builder.removeHeader(StringDecoder.decode("")) :
                builder.header(StringDecoder.decode(""), policy);
        builder = builder.removeHeader(StringDecoder.decode(""))
                .addHeader(StringDecoder.decode(""), netInfo);
        // The spec adds its body, then finish runs, then the spec adds its own headers after the
        // executor's.
        spec.addBody(builder);
        spec.finish();
        spec.addHeaders(context, builder);
        return builder.build();
    }

    /**
     * Blocks the calling thread. Status codes of 400 and above become COMMON_ERROR without
     * reaching the parser. Any exception, including a cancellation, becomes CLIENT_ERROR carrying
     * the HTTP code if a response arrived, and 0 otherwise.
     */
    public ResponseResult<T> execute() {
        metrics.markStart();
        metrics().addEvent(StringDecoder.decode(""));
        ResponseResult<T> result;
        Response response = null;
        try {
            metrics().addEvent(StringDecoder.decode(""));
            // Checked before preparing and again just before the call, so a cancel during prepare
            // or build stops the request before it is sent.
            checkNotCanceled();
            metrics().addEvent(StringDecoder.decode(""));
            request().prepare();
            metrics().addEvent(StringDecoder.decode(""));
            Request request = buildRequest(request());
            metrics().addEvent(StringDecoder.decode(""));
            checkNotCanceled();
            metrics().addEvent(StringDecoder.decode(""));
            response = httpClient.newCall(request).execute();
            metrics().addEvent(StringDecoder.decode(""));
            if (response != null) {
                int code = response.code();
                if (isErrorCode(code)) {
                    result = new ResponseResult<>(ResponseResult.COMMON_ERROR, code);
                } else {
                    checkNotCanceled();
                    result = handleResponse(null, response);
                }
            } else {
                checkNotCanceled();
                result = handleResponse(null, response);
            }
        } catch (Exception e) {
            result = new ResponseResult<>(ResponseResult.CLIENT_ERROR, response != null ? response.code() : 0, e);
            metrics().exception = e;// caught by exception case -> update metrics
        }

        // Listeners are told of every non-OK result here; handleResponse has already reported the
        // results it produced.
        if (result.code != ResponseResult.OK) {
            notifyListeners(metrics, result);
        }
        return result;
    }

    private RequestMetrics metrics() {
        return metrics;
    }

    private RequestSpec request() {
        return request;
    }

    /**
     * Returns at once. cb gets its outcome through OkHttp's callback, or before this method
     * returns if preparing or building fails.
     */
    public final void enqueue(ResultCallback<T> cb) {
        metrics.markStart();
        currentTask = new ExecutionTask(context, request, callback, httpClient, cb, retryOnFailure);
        currentTask.executeAsync();
    }

    /**
     * Shared by both paths; cb is null when called from execute. Cancellation is checked before
     * and after the body length is read.
     */
    ResponseResult<T> handleResponse(ResultCallback<T> cb, Response response) throws IOException {
        checkNotCanceled();
        // response body length
        ResponseBody body = response.body();
        if (body != null) {
            long responseBytes = body.contentLength();
            // Comes from OkHttp's ResponseBody.contentLength, which gives -1 when the length is
            // not known.
            metrics.responseBytes = responseBytes;
        }

        checkNotCanceled();

        // Uses OkHttp's send and receive timestamps. Example: sent at 10000 and received at 10350
        // gives a sentDuration of 350.
        metrics.sentDuration = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        if (metrics.startWall > 0) {
            metrics.wallTime = response.sentRequestAtMillis() - metrics.startWall;
        }

        metrics.responseStart = SystemClock.elapsedRealtime();
        String networkInfo = response.headers().get(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(networkInfo)) {
            metrics.networkInfo = networkInfo;
        }

        String url = request.buildUrl().toString();
        // Stores wallTime and sentDuration under keys built from the request URL, so each URL
        // keeps its most recent timings.
        PreferenceStore.open(context, StringDecoder.decode("")).edit().putLong(
                PrefKeys.forUrl(url, StringDecoder.decode("")), metrics.wallTime)
                .putLong(PrefKeys.forUrl(url, StringDecoder.decode("")),
                        metrics.sentDuration).apply();

        ResponseResult<T> result;
        int responseCode = response.code();
        // Error codes skip the parser, and cb receives an HttpStatusException that names the code.
        if (isErrorCode(responseCode)) {
            result = new ResponseResult<>(ResponseResult.COMMON_ERROR, responseCode);
            if (cb != null)
                cb.onError(new HttpStatusException(StringDecoder.decode("") + responseCode));
            new HttpStatusException(
                    StringDecoder.decode("") + responseCode);

        } else {
            checkNotCanceled();
            // The parser may return null; httpCode is then not set, and cb.onSuccess still
            // receives null.
            result = responseParser.parse(response);
            if (result != null) {
                result.httpCode = responseCode;
            }
            if (cb != null) {
                cb.onSuccess(result);
            }
            if (result == null || result.code != ResponseResult.OK) {
                new IllegalStateException(StringDecoder.decode("") + ((result != null ? result.code : 999)));
            }
        }
        try {
            // Close failures are ignored so they cannot replace the result already computed.
            response.close();
        } catch (Exception ignore) {
        }
        notifyListeners(metrics, result);
        return result;
    }


    /**
     * Called between stages, so a cancellation takes effect at the next checkpoint rather than
     * interrupting work in progress.
     */
    private void checkNotCanceled() throws RequestCanceledException {
        if (canceled) {
            throw new RequestCanceledException();
        }
    }

    static void noop() {
    }

    /**
     * Example: 404 and 500 count as errors; 200 and 304 do not.
     */
    private static boolean isErrorCode(int responseCode) {
        return responseCode >= 400;
    }

    /**
     * One asynchronous attempt that also serves as OkHttp's Callback for it; onFailure may start
     * executeAsync again on the same task.
     */
    final class ExecutionTask implements Callback {
        private Call call;
        private OkHttpClient client;
        private Context context;
        private boolean retryOnFailure;
        private RequestListener listener;
        private RequestSpec request;
        private int retryCount;
        private ResultCallback<T> callback;

        ExecutionTask(Context context, RequestSpec request, RequestListener listener, OkHttpClient client, ResultCallback<T> cb, boolean retryOnFailure) {
            this.callback = cb;
            this.client = client;
            this.retryOnFailure = retryOnFailure;
            this.context = context;
            this.request = request;
            this.listener = listener;
        }

        /**
         * Mirrors execute up to the point of sending. Any exception while preparing or building is
         * wrapped in an IOException and passed to onFailure, where call may still be null.
         */
        final void executeAsync() {

            metrics().addEvent(StringDecoder.decode(""));
            try {

                checkNotCanceled();

                metrics().addEvent(StringDecoder.decode(""));
                request().prepare();

                metrics().addEvent(StringDecoder.decode(""));
                Request httpRequest = buildRequest(request);
                metrics().addEvent(StringDecoder.decode(""));


                RequestBody body = httpRequest.body();
                metrics().addEvent(StringDecoder.decode(""));
                if (body != null) {
                    // Records the declared body size in advance. A size of -1 (unknown) or 0 is
                    // skipped, which leaves CountingRequestBody to record the size after writing.
                    long expected = body.contentLength();
                    if (expected > 0) {
                        metrics().markFirstByte(expected);
                    }
                }
                metrics().addEvent(StringDecoder.decode(""));
                checkNotCanceled();
                metrics().addEvent(StringDecoder.decode(""));
                call = client.newCall(httpRequest);
                metrics().addEvent(StringDecoder.decode(""));
                // OkHttp later calls onResponse or onFailure on this same object.
                call.enqueue(this);
                metrics().addEvent(StringDecoder.decode(""));
            } catch (Exception e) {
                metrics().addEvent(StringDecoder.decode(""));
                this.onFailure(call, new IOException(e));
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            metrics().addEvent(StringDecoder.decode(""));
            if (retryOnFailure && retryCount < 0 && NetworkInfo2.isConnected(context) && !(e instanceof RequestCanceledException)) {
                retryCount++;
                executeAsync();
                return;
            }

            // cb hears about every failure, including cancellations, while the listeners below do
            // not.
            if (callback != null) {
                callback.onError(e);
            }
            metrics().exception = e;
            if (metrics().exception instanceof RequestCanceledException) {
                return;
            }
            // Reported with an httpCode of -1 because no response was received.
            notifyListeners(metrics, new ResponseResult<T>(ResponseResult.CLIENT_ERROR, -1, e));
            RequestSpec spec = request();
            RequestMetrics requestMetrics = metrics();

            RequestExecutor.noop();
        }


        /**
         * An IOException other than a cancellation is rethrown to OkHttp instead of going to
         * onFailure; a cancellation goes through onFailure, so cb still gets onError.
         */
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            metrics().addEvent(StringDecoder.decode(""));
            try {
                handleResponse(callback, response);
            } catch (IOException e) {
                metrics().addEvent(StringDecoder.decode(""));
                if (!(e instanceof RequestCanceledException)) {

                    throw e;
                }
                onFailure(call, e);
            }
        }
    }

    /**
     * DNS hook that times the system lookup and records the resulting addresses in this executor's
     * metrics before OkHttp connects.
     */
    static final class HostResolver implements Dns {
        private final RequestMetrics metrics;

        public HostResolver(RequestMetrics metrics) {
            this.metrics = metrics;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                long start = SystemClock.elapsedRealtime();
                List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
                // metrics.url, set in buildRequest before the call starts, is passed to DnsFilter
                // along with the host.
                addresses = DnsFilter.filter(metrics.url, hostname, addresses);
                long duration = SystemClock.elapsedRealtime() - start;
                metrics.dnsDuration = duration;
                metrics.addresses = addresses;
                return addresses;
            } catch (Throwable t) {
                // Any failure, including one from the filter, surfaces as UnknownHostException so
                // OkHttp treats it as a lookup failure; the original message is kept.
                throw new UnknownHostException(t.getMessage());
            }
        }
    }
}
