/*
 * Runs one request off the main thread and reports the outcome to a callback. All instances share
 * a single-thread executor with an unbounded queue, so async requests run one at a time in
 * submission order.
 */
package com.facebook.ads.internal.v.a;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public class h extends AsyncTask implements c {

	private static Executor a = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());


	private b c;


	private Exception d;
	private a b;

	public h(a client, b callback) {
		this.b = client;
		this.c = callback;
	}
	
	protected n a(l... arg) {
		try {

			if (arg == null || arg.length <= 0) {
				throw new IllegalArgumentException(StringDecoder.decryptString(""));
			}

			l request = (l) arg[0];

			// do execute
			return b.a(request);

		} catch (Exception e) {
			// Storing the exception and cancelling makes AsyncTask call onCancelled instead of
			// onPostExecute, which passes the exception, not a response, to the callback.
			d = e;
			cancel(true);
		}
		return null;
	}

	@Override
	public void a(l request) {

		super.executeOnExecutor(a, new l[]{request});

	}

	protected void a(n response) {
		c.a(response);
	}


	@Override
	protected Object doInBackground(Object[] params) {
		return a((l []) params);

	}
	
	@Override
	protected void onCancelled() {
		c.a(d);
	}
	
	@Override
	protected void onPostExecute(Object data) {
		n response = (n) data;
		a(response);
	}
}
