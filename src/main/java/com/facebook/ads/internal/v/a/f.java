/*
 * Default connection helpers used by the client: they open URL connections, apply method flags and
 * headers, move streams, and decide whether an exception is worth retrying. Logging goes to a g
 * unless another r is passed in.
 */
package com.facebook.ads.internal.v.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import unnamed.StringDecoder;

public abstract class f implements q {

	private final r a;

	public f() {
		this(new g());
	}

	public f(r logger) {
		this.a = logger;
	}

	/**
	 * Output and input flags come from the method value, and the fixed second header is set on
	 * every request, with or without a content type.
	 */
	@Override
	public void a(HttpURLConnection connection, j method,
			String contentType) throws ProtocolException {
		connection.setRequestMethod(method.c());
		connection.setDoOutput(method.b());
		connection.setDoInput(method.a());
		
		if (contentType != null) {
			connection.setRequestProperty(StringDecoder.decryptString(""), contentType);
		}
		
		connection.setRequestProperty(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
	}

	/**
	 * True only when the exception carries a response whose a() is positive. The client uses this
	 * to sleep and retry rather than throw.
	 */
	@Override
	public boolean a(m exception) {
		n response = exception.a();
		if(a.a()) {
			a.a(StringDecoder.decryptString(""));
			exception.printStackTrace();
		}
		return response != null && response.a() > 0;
	}
	
	/**
	 * Reads in 16 KB chunks until -1 and does not close the stream, which callers close. An empty
	 * stream yields an empty array.
	 */
	@Override
	public byte[] a(InputStream inputStream) throws IOException {

		byte[] buffer = new byte[16384];
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		int count;
		while ((count = inputStream.read(buffer)) != -1) {
			output.write(buffer, 0, count);
		}

		output.flush();

		return output.toByteArray();
	}

    @Override
    public InputStream b(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    @Override
    public OutputStream a(HttpURLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public HttpURLConnection a(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    @Override
    public void a(OutputStream output, byte[] body) throws IOException {
        output.write(body);
    }
}
