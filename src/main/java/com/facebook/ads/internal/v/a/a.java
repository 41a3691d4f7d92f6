/*
 * Sends HTTP requests over HttpURLConnection with retries, growing connect timeouts, extra headers
 * and optional certificate or public key pinning. a(l) makes up to h attempts, and each one calls
 * the four-argument a, which opens, configures, connects, pin-checks, writes and reads. Whether a
 * failed attempt is retried depends on k and on the time elapsed since that attempt began. b(l)
 * makes a single attempt without throwing, and the callback variants hand the request to field b.
 */
package com.facebook.ads.internal.v.a;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import unnamed.StringDecoder;

public class a {

	public interface a_2 {
		public Map<String, String> a();
	}

	/**
	 * Header provider shared by every instance, read and written only under the class lock.
	 */
	private static a_2 j;

	public synchronized static void a(a_2 headersProvider) {
		j = headersProvider;
	}

	static {
		// Below Froyo a system property is set at class load. On Froyo itself neither branch runs.
		// Above it, a CookieManager is installed only when no default handler exists.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty(StringDecoder.decryptString(""),
					StringDecoder.decryptString(""));
		}
      	// set a default cookie handler if none is installed
      	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
      		if(CookieHandler.getDefault() == null) {
      			CookieHandler.setDefault(new CookieManager());
      		}
      	}
   	}

	/**
	 * With the default g, a() is true only in debug builds, and every logging call here is gated
	 * on it.
	 */
	protected r c = new g();

	/**
	 * Connect timeout in ms and also the pause before a retry. The retry loop overwrites it before
	 * each attempt, so b(l) uses whatever value was set last.
	 */
	protected int d = 2000;
	protected int e = 8000;
	private int h = 3;
	/**
	 * Set true once connect() returns and cleared at the start of each attempt. The timeout check
	 * reads it to choose between d and e.
	 */
	private boolean k;

	private static final String g = a.class.getSimpleName();
	private Map<String, String> i = new TreeMap<String, String>();

	private static int[] f = new int[20];

	// back-off steps in seconds, a Fibonacci series: 1, 1, 2, 3, 5, ...
	static {
		f[0] = 1;
		f[1] = 1;
		for (int i = 2; i < f.length; i++) {
			f[i] = f[i - 1] + f[i - 2];
		}
	}

	private Set<String> m;
	private Set<String> l;

	public a() {
		super();
	}

	// connect timeout in milliseconds for the given attempt
	protected int a(int attempt) {
		// Attempt 0 reads f[2] = 2, giving 2000 ms. Attempt 1 gives 3000 ms and attempt 2 gives
		// 5000 ms.
		return f[attempt + 2] * 1000;
	}

	protected int a(HttpURLConnection connection, byte[] body) throws IOException {
		OutputStream output = null;
		try {
			output = a.a(connection);
			if (output != null) {
				a.a(output, body);
			}

			return connection.getResponseCode();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	public a a(String name, String value) {
		i.put(name, value);
		return this;
	}

	/**
	 * Returns the first non-null response, or null only when every attempt returned null without
	 * throwing.
	 */
	public n a(l request) throws m {
		long started = System.currentTimeMillis();



		for (int attempt = 0; attempt < h; attempt++) {

			try {
				c(a(attempt));

				if(c.a()) {
					c.a((attempt + 1) + StringDecoder.decryptString("") + h + StringDecoder.decryptString("") + request.a());
				}

				started = System.currentTimeMillis();
				n response = a(request.a(), request.b(), request.c(), request.d());
				if (response != null) {
					return response;
				}
			} catch (m exception) {
				// A timeout-like failure before the last attempt retries at once. Otherwise it
				// retries after sleeping d ms only if field a reports a response whose a() is
				// positive, and it throws on anything else, including any failure on the last
				// attempt.
				if (!a(exception, started) || attempt >= h - 1) {
					if (a.a(exception) && attempt < h - 1) {
						try {
							Thread.sleep(d);
						} catch (InterruptedException ie) {
							// Not sure if this is ever thrown here but throw the original exception
							throw exception;
						}
					} else {
						throw exception;
					}
				}
			}
		}
		return null;
	}

	protected n a(String url, j method, String contentType, byte[] body) throws m {
		// Cleared first so that a failure before connect() is judged against the connect timeout.
		k = false;
		HttpURLConnection connection = null;
		n response = null;
		try {
			connection = a(url);
			a(connection, method, contentType);


			for (String header : i.keySet()) {
				connection.setRequestProperty(header, i.get(header));
			}


			// Applied after the instance headers, so provider values replace instance headers of
			// the same name.
			synchronized (a.class) {
				if(j != null) {
					Map<String, String> headersMap = j.a();
					for(String header : headersMap.keySet()) {
						connection.setRequestProperty(header, headersMap.get(header));
					}
				}
			}

			if(c.a()) c.a(connection, body);

			connection.connect();
			k = true;

			final boolean hasCertificatePins = m != null && !m.isEmpty();
			final boolean hasPublicKeyPins = l != null && !l.isEmpty();
			// Checked after connect(), when server certificates are available. A pin failure is
			// thrown as m without a response, and the catch below rethrows m untouched, so there
			// is no error-stream fallback.
			if (connection instanceof HttpsURLConnection && (hasCertificatePins || hasPublicKeyPins)) {
				try {
					o.a((HttpsURLConnection) connection, m, l);
				} catch (Exception e) {
					Log.e(g, StringDecoder.decryptString(""), e);
					throw new m(e, null);
				}
			}

			if (connection.getDoOutput() && body != null) {
				a(connection, body);
			}

			if (connection.getDoInput()) {
				response = a(connection);
			} else {
				response = new n(connection, null);
			}

			return response;

		} catch (m e) {
			throw e;
		} catch (Exception e) {

            // fall back to the response read from the error stream
            try {
            	response = b(connection);
            } catch (Exception e1) {
            	e.printStackTrace();
            	throw new m(e, null);
            } catch (Throwable t) {
            	throw new m(e, null);
            }
            // A positive a() from the error stream is returned as a result rather than thrown. A
            // failed open leaves connection null, so the read throws and m carries no response.
            if (response != null && response.a() > 0) {
            	return response;
            }
            throw new m(e, response);
		} finally {
			if(c.a()) c.a(response);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public n a(String url, p params) {
		return b(new i(url, params));
	}

	public n a(String url, String contentType, byte[] body) {
    	return b(new k(url, null, contentType, body));
     }

	protected n a(HttpURLConnection connection) throws IOException {
		InputStream input = null;
		byte[] body = null;
		try {
			input = a.b(connection);
			if (input != null) {
				body = a.a(input);
			}

			return new n(connection, body);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	public p a() {
		return new p();
	}

	protected HttpURLConnection a(String url) throws IOException {
		try {
			new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(url + StringDecoder.decryptString(""), e);
		}

		return this.a.a(url);
	}

	protected void a(l request, b callback) {
		this.b.a(this, callback).a(request);

	}

	public void a(String url, p params, b callback) {
		a(new i(url, params), callback);
	}

	protected void a(HttpURLConnection connection, j method, String contentType) throws ProtocolException {
		connection.setConnectTimeout(d);
		connection.setReadTimeout(e);
		a.a(connection, method, contentType);
	}

	public void a(final Set<String> certificatePins) {
		this.m = certificatePins;
	}

	// a timeout is assumed once the elapsed time reaches the limit of the current phase
	protected boolean a(Throwable exception, long started) {
		// Adds 10 ms of margin. With d = 2000 and k false, a failure after 1995 ms gives 2005 and
		// counts as a timeout, while after connect() the same delay is compared with e = 8000 and
		// does not.
		long time = System.currentTimeMillis() - started + 10;

		if(c.a()) {
			c.a(StringDecoder.decryptString("") + time + StringDecoder.decryptString("")
					+ d + StringDecoder.decryptString("") + e);
		}

		if (k) {
			return time >= e;
		} else {
			return time >= d;
		}

	}

	/**
	 * Makes one attempt with no retry. Failures go to field a's exception hook and null is
	 * returned, so this never throws m.
	 */
	public n b(l request) {
		n response = null;
		try {
			response = a(request.a(), request.b(), request.c(), request.d());
		} catch (m e) {
			a.a(e);
		} catch (Exception e) {
			a.a(new m(e, null));
		}
        return response;
	}

	public n b(String url, p data) {
        return b(new k(url, data));
	}

	protected n b(HttpURLConnection connection) throws IOException {
		InputStream input = null;
		byte[] body = null;
		try {
			input = connection.getErrorStream();
			if (input != null) {
				body = a.a(input);
			}

			return new n(connection, body);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	public void b() {
		i.clear();

	}

	public void b(final int maxRetries) {
		// The cap of 18 keeps a(attempt) inside the 20-entry series, since attempt 17 reads index
		// 19.
		if (maxRetries <= 0 || maxRetries > 18) {
			throw new IllegalArgumentException(StringDecoder.decryptString(""));
		}
		h = maxRetries;
	}

	public void b(String url, p params, b responseCallback) {
		a(new k(url, params), responseCallback);
	}

	public void b(final Set<String> publicKeyPins) {
		this.l = publicKeyPins;
	}

	public void c(final int connectTimeout) {
		this.d = connectTimeout;
	}

	public void d(final int readTimeout) {
		this.e = readTimeout;
	}

	protected final q a = new f() {

	};
	protected final d b = new e();

}
