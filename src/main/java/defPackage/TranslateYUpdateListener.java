/*
 * Update listener that slides the owner's content view down by the animator's Float fraction of
 * the view's current height. For example, progress 0.25 on an 800 px view gives translationY 200.
 */
package defPackage;

import android.animation.ValueAnimator;

public final class TranslateYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TabbedPanelView owner;
    public TranslateYUpdateListener(TabbedPanelView owner) {
        this.owner = owner;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        Float progress = (Float) animation.getAnimatedValue();
        // The height is read on every frame, so the slide distance follows the view's size if it
        // changes during the animation.
        owner.contentView.setTranslationY(progress * owner.contentView.getHeight());
    }
}
