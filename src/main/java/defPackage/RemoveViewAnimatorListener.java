/*
 * Animator listener that removes a temporary image view from the owning TabbedPanelView when its
 * animation stops, and reports the outcome through an optional PanelCallback. On cancel it removes
 * the view at once and reports onHidden. On a normal end it reports onShown immediately and
 * removes the view half a second later on the main thread.
 */
package defPackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class RemoveViewAnimatorListener extends AnimatorListenerAdapter {
    final TabbedPanelView owner;
    final ImageView view;
    final TabbedPanelView.PanelCallback callback;

    public RemoveViewAnimatorListener(TabbedPanelView owner, ImageView view, TabbedPanelView.PanelCallback callback) {
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }

    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.removeView(view);
        if (callback != null) callback.onHidden();
        owner.animating = false;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The handler is bound to the main looper so removeView runs on the UI thread. The 500 ms
        // delay keeps the view attached briefly after onShown has been reported.
        Handler h2 = new Handler(Looper.getMainLooper());
        h2.postDelayed(new Runnable() {
            public final void run() {
                owner.removeView(view);
            }
        }, 500L);
        if (callback != null) callback.onShown();
        owner.animating = false;
    }
}
