/*
 * Holds owner.d's monitor while it passes zzabr.a(owner), owner.g and the latch to zzas.zza and
 * hands the result to zzabr.a(owner, ...). The read and the store therefore happen under one lock.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzas;
import com.google.android.gms.internal.ads.zzabr;

import java.util.concurrent.CountDownLatch;

public final class CountDownAdInitTask implements Runnable {
    private final zzabr owner;
    private final CountDownLatch latch;

    public CountDownAdInitTask(zzabr owner, CountDownLatch countDownLatch) {
        this.owner = owner;
        latch = countDownLatch;
    }

    @Override
    public final void run() {
        synchronized (owner.d) {
            zzabr.a(owner, zzas.zza(zzabr.a(owner), owner.g, latch));
        }
    }
}
