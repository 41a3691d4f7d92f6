/*
 * zzuv callback that AdWebViewLoader attaches to the view. When it fires, it posts a
 * TimeoutCheckTask for the same zzvf, zzvw and view on the zzakk.a handler after SHORT_TIMEOUT_MS
 * (10 000 ms), so the check runs later rather than inside the callback; each firing posts another
 * task.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzuv;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;

/**
 * Listener that schedules a delayed TimeoutCheckTask for the ad view.
 */
final class DelayedReadyListener implements zzuv {
    private final zzvf params;
    private final zzvw result;
    private final zzuu webView;

    DelayedReadyListener(zzvf adManager, zzvw state, zzuu webView) {
        this.params = adManager;
        this.result = state;
        this.webView = webView;
    }

    @Override
    public final void a() {
        final zzvf adManager = this.params;
        final zzvw state = this.result;
        final zzuu webView = this.webView;
        Runnable checker = new TimeoutCheckTask(adManager, state, webView);
        zzakk.a.postDelayed(checker, TimingConstants.SHORT_TIMEOUT_MS);
    }
}
