/*
 * On every global layout pass, forwards to zzace.a(owner, webViewRef, false). The view is held
 * only weakly, so this listener does not keep it reachable. WebViewCreationTask creates it and
 * caches it in params.f.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.gms.internal.ads.zzace;

import java.lang.ref.WeakReference;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final zzace owner;
    private final WeakReference webViewRef;

    GlobalLayoutListener(zzace owner, WeakReference weakReference) {
        this.owner = owner;
        webViewRef = weakReference;
    }

    @Override
    public final void onGlobalLayout() {
        zzace.a(owner, webViewRef, false);
    }
}
