/*
 * Per-frame update listener that moves the owner's cover image from a full-screen-width box
 * towards a content-width box, using the animator's value as progress. Each frame it writes width,
 * height, top margin and left margin into one shared LayoutParams object and reapplies it. The
 * animator must emit Float values or the cast fails.
 */
package defPackage;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import unnamed.BookPresenter;

public final class CollapseLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TabbedPanelView owner;
    final FrameLayout.LayoutParams params;
    final int heightStart;
    final int heightEnd;
    final int heightOffset;
    final int marginTopStart;
    final int marginTopEnd;
    final int marginLeftEnd;
    public CollapseLayoutUpdateListener(TabbedPanelView owner, FrameLayout.LayoutParams params, int heightStart, int heightEnd, int heightOffset, int marginTopStart, int marginTopEnd, int marginLeftEnd) {
        this.owner = owner;
        this.params = params;
        this.heightStart = heightStart;
        this.heightEnd = heightEnd;
        this.heightOffset = heightOffset;
        this.marginTopStart = marginTopStart;
        this.marginTopEnd = marginTopEnd;
        this.marginLeftEnd = marginLeftEnd;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        // Progress is expected to run from 0 to 1. For example, with screenWidth 1080 and
        // contentWidth 900, progress 0.5 gives width 1080 - (int)(180 * 0.5) = 990.
        float progress = (Float) animation.getAnimatedValue();
        params.width = BookPresenter.screenWidth - (int) ((BookPresenter.screenWidth - BookPresenter.contentWidth) * progress); // CHANGE width
        // heightOffset is added to the span, so at progress 1 the height ends at heightEnd -
        // heightOffset rather than heightEnd. For example, start 1000, end 600 and offset 50 end
        // at 550.
        params.height = heightStart - (int) ((heightStart - heightEnd + heightOffset) * progress); // CHANGE height
        params.topMargin = marginTopStart + (int) ((marginTopEnd - marginTopStart) * progress); // CHANGE top margin
        params.leftMargin = (int) (progress * marginLeftEnd); // CHANGE left margin
        // The shared params are mutated in place, and they must be set again for the view to
        // relayout with the new size.
        owner.coverImage.setLayoutParams(params);
    }
}
