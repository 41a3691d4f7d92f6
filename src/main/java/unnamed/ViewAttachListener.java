/*
 * Attach listener that starts zzaqx.a on the view with a count of 10 when the view is attached to
 * a window. Detaching does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaqx;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    private final zzaqx overlay;
    private final zzait watcher;

    public ViewAttachListener(zzaqx overlay, zzait watcher) {
        this.overlay = overlay;
        this.watcher = watcher;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Ten is the starting count. DelayedViewCheckTask calls the same zzaqx.a with one less
        // each time, so the count falls from here.
        zzaqx.a(this.overlay, view, this.watcher, 10);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
