// Stand-in for the InMobi SDK's periodic task of RequestScheduler: sends the pending batch for its key.
package com.inmobi.commons.core.scheduling;

final class ScheduledRequestSender implements Runnable {
    private final RequestScheduler scheduler;
    private final String key;

    ScheduledRequestSender(RequestScheduler scheduler, String key) {
        this.scheduler = scheduler;
        this.key = key;
    }

    @Override
    public void run() {
        scheduler.sendPendingBatch(key, null);
    }
}
