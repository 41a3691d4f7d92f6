// Stand-in for the Facebook Audience Network SDK's HTTP response: status, URL, headers and body of a finished connection.
package com.facebook.ads.internal.v.a;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Captures the connection's status, URL and headers once; a failing status read leaves -1.
 */
public class n {
    private int status;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    public n(HttpURLConnection connection, byte[] body) {
        try {
            status = connection.getResponseCode();
        } catch (Exception e) {
            status = -1;
        }
        this.url = connection.getURL().toString();
        this.headers = connection.getHeaderFields();
        this.body = body;
    }

    public int a() {
        return status;
    }

    public String b() {
        return url;
    }

    public Map<String, List<String>> c() {
        return headers;
    }

    public byte[] d() {
        return body;
    }

    public String e() {
        return body != null ? new String(body, StandardCharsets.UTF_8) : null;
    }
}
