/*
 * Touch listener that forwards each MotionEvent to zzbp.b(owner) when that is not null. Returning
 * false leaves the event to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzbp;

public final class TouchListener
implements View.OnTouchListener {
    private final zzbp owner;

    public TouchListener(zzbp owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (zzbp.b(this.owner) != null) {
            zzbp.b(this.owner).a(motionEvent);
        }
        return false;
    }
}
