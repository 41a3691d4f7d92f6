// Stand-in for the InMobi SDK's scheduling settings, as RequestScheduler reads them (wifi = connection type 1).
package com.inmobi.commons.core.scheduling;

public final class AdConfig {
    public String key;
    public String url;
    public final int maxRetries;
    public final long eventTtl;
    public final long interval;
    public final long maxDelay;
    public final int wifiBatchSize;
    public final int mobileBatchSize;
    public final long wifiRetryInterval;
    public final long mobileRetryInterval;

    public AdConfig(int maxRetries, long eventTtl, long interval, long maxDelay, int wifiBatchSize, int wifiMaxBatch,
                    int mobileBatchSize, int mobileMaxBatch, long wifiRetryInterval, long mobileRetryInterval) {
        this.maxRetries = maxRetries;
        this.eventTtl = eventTtl;
        this.interval = interval;
        this.maxDelay = maxDelay;
        this.wifiBatchSize = wifiBatchSize;
        this.mobileBatchSize = mobileBatchSize;
        this.wifiRetryInterval = wifiRetryInterval;
        this.mobileRetryInterval = mobileRetryInterval;
    }
}
