/*
 * Attach listener that calls zzasj.a for the view each time it joins a window, starting with a
 * count of 10; detaching does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzasj;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    private final zzasj host;
    private final zzait callback;

    public AttachStateListener(zzasj host, zzait callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // AttachRetryTask passes this count on one lower each time it runs, so the values go 10,
        // then 9, then 8.
        zzasj.a(host, view, callback, 10);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
