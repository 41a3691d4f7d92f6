/*
 * Sends the owning BeaconSender's request on the thread that runs it, making up to maxRetries + 1
 * attempts. Each attempt runs a NetworkTask and adds the request size, response size and elapsed
 * latency to SessionStats. On an error response the thread sleeps for retryIntervalSeconds and
 * tries again. Once the failure count passes maxRetries, it stores and flushes a diagnostics event
 * and stops. On the first success it logs two events, one with the URL, a time value and the
 * combined size, and one with the session id and the SessionStats counters, and then returns.
 */
package com.inmobi.location;

import android.os.SystemClock;

import com.inmobi.commons.core.events.EventManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

final class i$1 implements Runnable {
   final BeaconSender val$a;

   i$1(BeaconSender owner) {
      this.val$a = owner;
   }

   @Override
   public final void run() {
      // attempt counts failed tries; the loop allows attempts 0 through maxRetries, so a
      // maxRetries of 2 gives at most three requests.
      int attempt = 0;
      while (attempt <= this.val$a.request.maxRetries) {
         String tag = BeaconSender.TAG;
         long startTime = SystemClock.elapsedRealtime();
         com.inmobi.commons.core.network.NetworkResponse response = new com.inmobi.commons.core.network.NetworkTask(this.val$a.request).execute();
         // Errors while updating the statistics are caught, so they cannot stop the retry or
         // logging steps that follow.
         try {
            SessionStats.getInstance().addRequestSize(this.val$a.request.getRequestSize());
            SessionStats.getInstance().addResponseSize(response.getResponseSize());
            SessionStats.getInstance().addLatency(SystemClock.elapsedRealtime() - startTime);
         } catch (Exception exception) {
            String logTag = BeaconSender.TAG;
            new StringBuilder(StringDecoder.decode(""))
                  .append(exception.getMessage());
         }

         // A failed request is retried after a delay until the retry limit is passed
         if (response.isError()) {
            String logTag = BeaconSender.TAG;
            attempt++;
            // Both paths inside this block return, so no request is sent after the limit is
            // passed, whether or not storing the event succeeds.
            if (attempt > this.val$a.request.maxRetries) {
               try {
                  com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.diagnostics.Event(StringDecoder.decode(""),
                        StringDecoder.decode("")));
                  return;
               } catch (Exception exception) {
                  String errorTag = BeaconSender.TAG;
                  new StringBuilder(StringDecoder.decode(""))
                        .append(exception.getMessage()).append(StringDecoder.decode(""));
                  return;
               }
            }

            try {
               // Seconds are converted to milliseconds; 5 becomes 5000 ms. The sleep blocks this
               // thread.
               Thread.sleep(this.val$a.request.retryIntervalSeconds * 1000);
               continue;
            } catch (InterruptedException exception) {
               String errorTag = BeaconSender.TAG;
               continue;
            }
         }

         String logTag = BeaconSender.TAG;
         try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put(StringDecoder.decode(""), this.val$a.request.url);
            eventData.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - 0L);
            // The size logged is the request size plus the response size of the successful
            // attempt.
            long totalSize = this.val$a.request.getRequestSize() + response.getResponseSize();
            eventData.put(StringDecoder.decode(""), totalSize);
            EventManager.getInstance();
            EventManager.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), eventData);
            Map<String, Object> sessionData = new HashMap<>();
            sessionData.put(StringDecoder.decode(""), com.inmobi.commons.core.utilities.device.SessionInfo2.getInstance().sessionId);
            // The counters are read at logging time, so they already include this attempt's
            // additions from above.
            SessionStats stats = SessionStats.getInstance();
            sessionData.put(StringDecoder.decode(""), stats.requestCount);
            sessionData.put(StringDecoder.decode(""), stats.successCount);
            sessionData.put(StringDecoder.decode(""), stats.failureCount);
            sessionData.put(StringDecoder.decode(""), stats.timeoutCount);
            sessionData.put(StringDecoder.decode(""), stats.eventCount);
            EventManager.getInstance();
            EventManager.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), sessionData);
            // Success ends the runnable. A failure while logging also returns and never causes the
            // request to be sent again.
            return;
         } catch (Exception exception) {
            String errorTag = BeaconSender.TAG;
            new StringBuilder(StringDecoder.decode("")).append(exception.getMessage())
                  .append(StringDecoder.decode(""));
            return;
         }
      }
   }
}
