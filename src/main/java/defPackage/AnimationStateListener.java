/*
 * Animator listener that keeps the owning TabbedPanelView's animating flag in step with an
 * animation. It hides the cover image and content view whether the animation is cancelled or ends
 * normally.
 */
package defPackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    final TabbedPanelView owner;

    public AnimationStateListener(TabbedPanelView owner) {
        this.owner = owner;
    }

    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.animating = true;
    }

    /**
     * Cancel does the same cleanup as end, so an interrupted animation still leaves both views
     * hidden and the flag cleared.
     */
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        owner.coverImage.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.GONE);

        owner.animating = false;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        owner.coverImage.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.GONE);

        owner.animating = false;
    }
}
