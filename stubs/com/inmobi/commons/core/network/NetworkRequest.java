// Stand-in for the InMobi SDK's NetworkRequest: method, URL and parameters of a request (sent by no one here).
package com.inmobi.commons.core.network;

import com.inmobi.commons.core.utilities.uid.IdentityTracker;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequest {
    public final String method;
    public final String url;
    public final IdentityTracker tracker;
    public int timeout;
    public int requestTimeoutMillis;
    public int responseTimeoutMillis;
    public boolean loggingEnabled;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> bodyParams = new HashMap<>();
    public boolean sendUidParams = true;
    public boolean sendSessionParams = true;
    public boolean shouldAppendCommonParams = true;
    public boolean shouldEncrypt;
    public boolean followRedirects;
    private boolean finished;

    public NetworkRequest(String method, String url) {
        this(method, url, false, null);
    }

    public NetworkRequest(String method, String url, boolean encrypt, IdentityTracker tracker) {
        this.method = method;
        this.url = url;
        this.shouldEncrypt = encrypt;
        this.tracker = tracker;
    }

    public NetworkRequest(String method, String url, boolean encrypt, IdentityTracker tracker, boolean followRedirects, int timeout) {
        this(method, url, encrypt, tracker);
        this.followRedirects = followRedirects;
        this.timeout = timeout;
    }

    public NetworkRequest(String method, String url, IdentityTracker tracker, int timeout) {
        this(method, url, false, tracker);
        this.timeout = timeout;
    }

    public void buildParams() {
    }

    public void addBodyParams(Map<String, String> values) {
        bodyParams.putAll(values);
    }

    public void addExtraParams(Map<String, String> values) {
        params.putAll(values);
    }

    public String getBody() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return body.toString();
    }

    public byte[] decode(byte[] response) {
        return response;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getRequestSize() {
        long size = url == null ? 0 : url.length();
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            size += entry.getKey().length() + String.valueOf(entry.getValue()).length();
        }
        return size;
    }
}
