// Stand-in for the Facebook Audience Network SDK's HTTP connection contract (implemented in the project by f).
package com.facebook.ads.internal.v.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public interface q {
    void a(HttpURLConnection connection, j method, String contentType) throws java.net.ProtocolException;

    boolean a(m exception);

    byte[] a(InputStream inputStream) throws IOException;

    InputStream b(HttpURLConnection connection) throws IOException;

    OutputStream a(HttpURLConnection connection) throws IOException;

    HttpURLConnection a(String url) throws IOException;

    void a(OutputStream output, byte[] body) throws IOException;
}
