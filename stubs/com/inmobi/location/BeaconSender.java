// Stand-in for the InMobi SDK's beacon sender: builds the beacon request and hands it to its sending runnable (i$1).
package com.inmobi.location;

import com.inmobi.commons.core.network.NetworkRequest;

final class BeaconSender {
    static final String TAG = "";

    static final class Request extends NetworkRequest {
        int maxRetries;
        int retryIntervalSeconds;

        Request(String url, int maxRetries, int retryIntervalSeconds) {
            super("GET", url);
            this.maxRetries = maxRetries;
            this.retryIntervalSeconds = retryIntervalSeconds;
        }
    }

    Request request;

    void send(LocationConfig.CacheSettings settings) {
        request = new Request(settings.host, settings.maxRetries, settings.intervalSeconds);
        new Thread(new i$1(this)).start();
    }
}
