/*
 * Runnable that passes the held url string to a(url) on the held zzanf target, so the call can be
 * posted to a queue.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanf;

public final class LoadUrlRunnable implements Runnable {
    private final zzanf target;
    private final String url;

    public LoadUrlRunnable(zzanf target, String url) {
        this.target = target;
        this.url = url;
    }

    @Override
    public final void run() {
        target.a(url);
    }
}
