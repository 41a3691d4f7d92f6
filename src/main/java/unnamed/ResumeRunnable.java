/*
 * Runnable that calls resume() on the stored zzbl. Instances come only from create, which returns
 * them typed as a plain Runnable.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbl;

public final class ResumeRunnable
implements Runnable {
    private final zzbl adView;

    private ResumeRunnable(zzbl adView) {
        this.adView = adView;
    }

    public static Runnable create(zzbl adView) {
        return new ResumeRunnable(adView);
    }

    @Override
    public final void run() {
        this.adView.resume();
    }
}
