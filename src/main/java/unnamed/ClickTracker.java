/*
 * Click listener that records a click on the shared zzx, then calls c() on the parent task's
 * request when that request is not null.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.zzx;

final class ClickTracker
implements View.OnClickListener {
    private final AdLoadTask2 parent;
    private final zzx clickTracker;

    ClickTracker(AdLoadTask2 parent, zzx clickTracker) {
        this.parent = parent;
        this.clickTracker = clickTracker;
    }

    @Override
    public final void onClick(View view) {
        this.clickTracker.recordClick();
        if (this.parent.request != null) {
            this.parent.request.c();
        }
    }
}
