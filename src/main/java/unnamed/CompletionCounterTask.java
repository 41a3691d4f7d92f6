/*
 * Counts completions on a shared AtomicInteger. Once the count reaches total, it passes
 * zzabv.a(futures) to callback.b, and earlier runs do nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoj;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletionCounterTask implements Runnable {
    private final AtomicInteger counter;
    private final int total;
    private final zzaoj callback;
    private final List futures;

    public CompletionCounterTask(AtomicInteger counter, int total, zzaoj callback, List futures) {
        this.counter = counter;
        this.total = total;
        this.callback = callback;
        this.futures = futures;
    }

    @Override
    public final void run() {
        // The check is >=, so with total 3 the third run fires the callback and any fourth run
        // fires it again. incrementAndGet gives each run a distinct count.
        if (counter.incrementAndGet() >= total) {
            try {
                callback.b(zzabv.a(futures));
            } catch (ExecutionException | InterruptedException e) {
                zzakb.c(StringDecoder.decryptString(""), e);
            }
        }
    }
}
