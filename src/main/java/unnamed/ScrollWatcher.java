/*
 * Scroll listener that calls zzace.a(owner, viewRef, true) on each scroll change. The weak
 * reference does not by itself keep the view from being collected while this listener exists.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.gms.internal.ads.zzace;

import java.lang.ref.WeakReference;

final class ScrollWatcher implements ViewTreeObserver.OnScrollChangedListener {
    private final zzace owner;
    private final WeakReference viewRef;

    ScrollWatcher(zzace owner, WeakReference viewRef) {
        this.owner = owner;
        this.viewRef = viewRef;
    }

    @Override
    public final void onScrollChanged() {
        zzace.a(owner, viewRef, true);
    }
}
