package com.inmobi.commons.core.diagnostics;

import com.inmobi.commons.core.scheduling.AdConfig;
import com.inmobi.commons.core.scheduling.RequestScheduler;

import unnamed.StringDecoder;

/**
 * Runs on EventManager's executor, queued by scheduleFlush. It hands stored events to the
 * RequestScheduler unless the store is empty or a send is already in progress, using the same
 * AdConfig built from the current EventConfig as onExceptionReport.
 */
final class FlushTask implements Runnable {
    final EventManager manager;

    FlushTask(EventManager manager2) {
        this.manager = manager2;
    }

    @Override
    public final void run() {
        // An empty store means nothing to flush, so no scheduler is created or updated.
        if (this.manager.store.getCount(StringDecoder.decryptString("")) <= 0) {
            return;
        }
        if (EventManager.inProgress.get()) {
            return;
        }
        // Built fresh on each run, so the latest config and endpoint reach the scheduler.
        AdConfig config = new AdConfig(this.manager.config.retryCount, this.manager.config.maxAgeSeconds, this.manager.config.intervalSeconds, this.manager.config.flushIntervalSeconds, this.manager.config.priorityLimit.minSize, this.manager.config.priorityLimit.size, this.manager.config.eventLimit.minSize, this.manager.config.eventLimit.size, this.manager.config.priorityLimit.duration, this.manager.config.eventLimit.duration);
        config.url = this.manager.endpoint;
        config.key = StringDecoder.decryptString("");
        if (this.manager.sender == null) {
            this.manager.sender = new RequestScheduler(this.manager.store, this.manager, config);
        } else {
            this.manager.sender.registerConfig(config);
        }
        this.manager.sender.schedule(StringDecoder.decryptString(""));
    }
}
