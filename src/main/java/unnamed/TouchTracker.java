/*
 * Touch listener that, like ClickTracker, records a click on the shared zzx for every touch event,
 * including moves and releases, and calls request.c() when a request exists. It returns false so
 * the view still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzx;

final class TouchTracker
implements View.OnTouchListener {
    private final AdLoadTask2 parent;
    private final zzx clickTracker;

    TouchTracker(AdLoadTask2 parent, zzx clickTracker) {
        this.parent = parent;
        this.clickTracker = clickTracker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.clickTracker.recordClick();
        if (this.parent.request != null) {
            this.parent.request.c();
        }
        return false;
    }
}
