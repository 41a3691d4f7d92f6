/*
 * Lazily created singleton that sends a batch payload to a URL on one scheduled thread. Each error
 * reschedules the send with one fewer remaining attempt. The callback gets onSuccess on the first
 * response without an error, and onResponse(batch, true) after the last attempt fails. It gets
 * onResponse(batch, false) when the network or the SDK is unavailable at the start of any attempt.
 */
package com.inmobi.commons.core.retry;

import static unnamed.StringDecoder.decryptString;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.network.NetworkRequest;
import com.inmobi.commons.core.network.NetworkResponse;
import com.inmobi.commons.core.network.NetworkTask;
import com.inmobi.commons.core.scheduling.SendBatch;
import com.inmobi.commons.core.utilities.NetworkAvailability;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;

public class RetrySender {

	private static final String TAG = "";
	/**
	 * Assigned in the constructor, which runs once, so every send and retry shares a single
	 * scheduler thread and runs in order.
	 */
	private static ScheduledExecutorService scheduler;
	/**
	 * Volatile, so the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile RetrySender instance = null;
	private static final Object lock = new Object();

	public static RetrySender getInstance() {
		RetrySender temp = instance;
		if (temp == null) {
			synchronized (lock) {
				temp = instance;
				if (temp == null) {
					instance = temp = new RetrySender();
				}
			}
		}
		return temp;
	}

	private RetrySender() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
	}

	/**
	 * <p>
	 * Init NetworkRequest
	 * <p>
	 * Add retry count parameter if needed
	 * <p>
	 * Schedule to run next round.
	 * 
	 * @param retryInterval
	 *            in seconds
	 * @param totalAttempts
	 *            total number of attempts
	 * @param remainingAttempts
	 *            attempts left
	 * @see IdentityTracker
	 */
	public final void sendWithRetry(final SendBatch batch, final String url,
			final int totalAttempts, final int remainingAttempts,
			final long retryInterval, final IdentityTracker tracker,
			final ResponseCallback responseCallback) {
		// Checked again on every retry because each retry re-enters this method, so losing the
		// network mid-retry also ends with onResponse(batch, false).
		if (!NetworkAvailability.isNetworkAvailable() || !SdkContext.isInitialized()) {
			responseCallback.onResponse(batch, false);
			return;
		}

		final NetworkRequest request = new NetworkRequest(decryptString(""), url,
				false, tracker);

		final Map<String, String> bodyParam = new HashMap<String, String>();
		bodyParam.put(decryptString(""), batch.payload);
		request.addBodyParams(bodyParam);

		// Attempts already made: with 3 total and 1 remaining this is "2" and is added as an extra
		// parameter; on the first attempt it is 0 and is not sent.
		String retryCount = totalAttempts - remainingAttempts + "";
		if ((totalAttempts - remainingAttempts) > 0) {
			final Map<String, String> extraParam = new HashMap<String, String>();
			extraParam.put(decryptString(""), retryCount);
			request.addExtraParams(extraParam);
		} 

		request.sendUidParams = false;
		request.sendSessionParams = false;
		long interval = 0;
		// The first attempt runs at once, and later attempts wait retryInterval seconds.
		if (remainingAttempts != totalAttempts) {
			interval = retryInterval;
		}
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				NetworkResponse networkResponse = new NetworkTask(request).execute();
				if (networkResponse.isError()) {
					// A remaining count of 1 means this was the last attempt, so the failure is
					// reported instead of retried.
					if (remainingAttempts > 1) {
	
						new StringBuilder(decryptString(""))
						.append(networkResponse.getError()).append(decryptString(""));
						sendWithRetry(batch, url, totalAttempts,
								remainingAttempts - 1, retryInterval, tracker, 
								responseCallback);
					} else {
						responseCallback.onResponse(batch, true);
					}
				} else {
					responseCallback.onSuccess(batch);
				}
			}
		}, interval, TimeUnit.SECONDS);
	}
}
