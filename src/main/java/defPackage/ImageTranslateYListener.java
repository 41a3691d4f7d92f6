/*
 * Update listener that slides the given image view vertically by the animator's Float fraction of
 * the stored layout height. For example, progress 0.5 with height 400 moves the image down 200 px.
 */
package defPackage;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageTranslateYListener implements ValueAnimator.AnimatorUpdateListener {
    final TabbedPanelView owner;
    final ImageView view;
    final FrameLayout.LayoutParams params;
    public ImageTranslateYListener(TabbedPanelView owner, ImageView view, FrameLayout.LayoutParams params) {
        this.owner = owner;
        this.view = view;
        this.params = params;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        // params.height is read on every frame, so a height change made during the animation takes
        // effect on the next frame.
        view.setTranslationY(progress * params.height);
    }
}
