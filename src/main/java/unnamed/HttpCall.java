package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import okio.Buffer;

/** One request, run now (execute) or on a background thread (enqueue). */
public final class HttpCall {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final HttpClient2 client;
    private final HttpRequest request;

    HttpCall(HttpClient2 client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse2 execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout((int) client.connectTimeoutMillis);
            connection.setReadTimeout((int) client.readTimeoutMillis);
            connection.setInstanceFollowRedirects(client.followRedirects);
            connection.setUseCaches(client.cache != null);
            if (connection instanceof HttpsURLConnection && client.hostnameVerifier != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(client.hostnameVerifier);
            }
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            long sent = System.currentTimeMillis();
            if (request.body != null) {
                Buffer buffer = new Buffer();
                request.body.writeTo(buffer);
                connection.setDoOutput(true);
                connection.getOutputStream().write(buffer.readByteArray());
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
            }
            HttpResponse2 response = new HttpResponse2(code, connection.getHeaderFields(), new HttpResponseBody(out.toByteArray()));
            response.networkResponse = response;
            response.sentRequestAt = sent;
            response.receivedResponseAt = System.currentTimeMillis();
            return response;
        } finally {
            connection.disconnect();
        }
    }

    public void enqueue(final HttpCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse2 response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                try {
                    callback.onResponse(response);
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
