/*
 * Animator listener that marks the owning TabbedPanelView as animating while an animation runs.
 * When the animation ends, it runs an optional completion callback and hides the cover image and
 * content view.
 */
package defPackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndCallbackListener extends AnimatorListenerAdapter {
    final TabbedPanelView owner;
    final TabbedPanelView.CompletionCallback callback;
    public AnimationEndCallbackListener(TabbedPanelView owner, TabbedPanelView.CompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.animating = true;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The callback is optional. It runs before both views are hidden and before the animating
        // flag is cleared, so during the callback the owner still reports animating as true.
        if (callback != null) callback.onComplete();
        owner.coverImage.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.GONE);
        owner.animating = false;
    }
}
