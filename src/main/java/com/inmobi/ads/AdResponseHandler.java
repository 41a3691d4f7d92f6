/*
 * Sends an AdServerRequest through a NetworkTask and turns the result into an AdResponse for a
 * ResponseCallback. execute records a start time and starts the task, with this object as the
 * task's callback, and the task later calls onRequestSucceeded or onRequestFailed. Both paths add
 * the request and response sizes to SessionStats before calling the callback. Only the success
 * path also records latency, measured from the time execute stored, so execute must run before
 * either callback for that figure to hold.
 */
package com.inmobi.ads;

import android.os.SystemClock;

import com.inmobi.commons.core.network.NetworkResponse;
import com.inmobi.commons.core.network.NetworkTask;
import com.inmobi.location.SessionStats;

import unnamed.StringDecoder;

final class AdResponseHandler implements NetworkTask.Callback {

    private static final String TAG = "";

    /**
     * Set by execute from SystemClock.elapsedRealtime and subtracted in onRequestSucceeded to get
     * latency; it stays 0 until execute runs.
     */
    private long lastRequestTime = 0;

    private AdServerRequest adRequest;
    private ResponseCallback callback;

    public AdResponseHandler(AdServerRequest request,
                             ResponseCallback callback) {
        adRequest = request;
        this.callback = callback;
    }

    /**
     * Execute the ad server request.
     */
    public final void execute() {
        lastRequestTime = SystemClock.elapsedRealtime();
        new NetworkTask(adRequest, this).execute();
    }

    /**
     * Receives the ad response built from the network response.
     */
    public interface ResponseCallback {
        void onSuccess(AdResponse response);

        void onFailure(AdResponse response);
    }

    /**
     * Called when the network request succeeds.
     */
    @Override
    public final void onRequestSucceeded(NetworkResponse networkResponse) {
        AdResponse response = new AdResponse(adRequest, networkResponse);

        try {
            SessionStats.getInstance().addRequestSize(adRequest.getRequestSize());
            SessionStats.getInstance().addResponseSize(networkResponse.getResponseSize());
            // Both ends use elapsedRealtime, so changes to the wall clock during the request do
            // not skew the result; a start of 10000 ms and a finish of 10350 ms records 350 ms.
            long currElapsedTime = SystemClock.elapsedRealtime();
            SessionStats.getInstance().addLatency(currElapsedTime - lastRequestTime);
            // The callback runs inside the try, so an exception thrown by onSuccess is caught here
            // and not passed back to the network task.
            callback.onSuccess(response);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
        }
    }

    /**
     * Called when the network request fails.
     */
    @Override
    public final void onRequestFailed(NetworkResponse networkResponse) {
        AdResponse response = new AdResponse(adRequest, networkResponse);
        new StringBuilder(StringDecoder.decryptString("")).append(response.networkResponse.error.message);
        try {
            SessionStats.getInstance().addRequestSize(adRequest.getRequestSize());
            SessionStats.getInstance().addResponseSize(networkResponse.getResponseSize());
            // As on the success path, onFailure runs inside the try, so anything it throws is
            // caught here.
            callback.onFailure(response);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
        }
    }
}
