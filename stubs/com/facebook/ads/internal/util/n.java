// Stand-in for the Facebook Audience Network SDK's thread factory for ad requests: named background threads.
package com.facebook.ads.internal.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class n implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "fb-ads-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
