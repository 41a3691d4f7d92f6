// Stand-in for the InMobi SDK's session counters: requests, outcomes, bytes and latency of the current session.
package com.inmobi.location;

public final class SessionStats {
    private static final SessionStats INSTANCE = new SessionStats();
    public long startElapsedTime;
    public int requestCount;
    public int successCount;
    public int failureCount;
    public int timeoutCount;
    public int eventCount;
    public long requestBytes;
    public long responseBytes;
    public long latencyMillis;

    public static SessionStats getInstance() {
        return INSTANCE;
    }

    public void addRequestSize(long bytes) {
        requestBytes += bytes;
    }

    public void addResponseSize(long bytes) {
        responseBytes += bytes;
    }

    public void addLatency(long millis) {
        latencyMillis += millis;
    }
}
