/*
 * Builds and starts Android animators that move and scale a native ad view from values in an
 * asset's layout, converted to pixels. buildAnimators compares four pairs of values: the first two
 * animate the view's left and top margins through layout-param updates, the last two animate a
 * named property to the ratio of the pair. wrapAnimation applies duration and delay from the
 * layout's format, and startAnimations starts entries and records them in animations.
 */
package com.inmobi.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.StringDecoder;

public class NativeAnimator {
  private static final String TAG = "n";
  /**
   * Grows with each entry passed to startAnimations, each kept once.
   */
  List<AnimationEntry> animations = new ArrayList<>();
  boolean animating = false;

  /**
   * Returns null instead of an empty list when no pair differs. Any exception ends building early
   * and returns only the entries made so far, or null.
   */
  final List<AnimationEntry> buildAnimators(View first, NativeAsset asset) {
    List<AnimationEntry> animationEntries = new LinkedList<>();
    try {

      Animator n;
      float fromX = NativeViewFactory.toPixels(asset.layout.size.x);
      float toX = NativeViewFactory.toPixels(asset.layout.offset.x);
      // Equal values need no animation, so no animator is made for this axis.
      if (fromX != toX) {
        // Values are truncated to whole pixels, e.g. 10.7 becomes 10.
        int from = (int) fromX;
        int to = (int) toX;
        ValueAnimator xAnimator = ValueAnimator.ofFloat(from, to);
        // The cast requires NativeContainerLayout params; any other type throws, which the outer
        // catch absorbs.
        final NativeContainerLayout.LayoutParams params = (NativeContainerLayout.LayoutParams) first.getLayoutParams();
        xAnimator.addUpdateListener(new AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame writes the margin and reassigns the params, which makes the view lay out
            // again.
            params.leftMargin = ((Float) animation.getAnimatedValue()).intValue();
            first.setLayoutParams(params);
          }
        });
        animationEntries.add(wrapAnimation(xAnimator, asset));
      }
      fromX = NativeViewFactory.toPixels(asset.layout.size.y);
      toX = NativeViewFactory.toPixels(asset.layout.offset.y);
      if (fromX != toX) {
        int from = (int) fromX;
        int to = (int) toX;
        ValueAnimator xAnimator = ValueAnimator.ofFloat(from, to);
        final NativeContainerLayout.LayoutParams params = (NativeContainerLayout.LayoutParams) first.getLayoutParams();
        xAnimator.addUpdateListener(new AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            params.topMargin = ((Float) animation.getAnimatedValue()).intValue();
            first.setLayoutParams(params);
          }
        });
        animationEntries.add(wrapAnimation(xAnimator, asset));
      }
      fromX = NativeViewFactory.toPixels(asset.layout.topLeft.x);
      toX = NativeViewFactory.toPixels(asset.layout.bottomRight.x);
      if (fromX != toX) {
        // Animates the property toward toX divided by fromX.
        n = createPropertyAnimator(first, StringDecoder.decryptString("HgIZGgw8"), fromX, toX);
        animationEntries.add(wrapAnimation(n, asset));
      }
      fromX = NativeViewFactory.toPixels(asset.layout.topLeft.y);
      toX = NativeViewFactory.toPixels(asset.layout.bottomRight.y);
      if (fromX != toX) {
        n = createPropertyAnimator(first, StringDecoder.decryptString("HgIZGgw9"), fromX, toX);
        animationEntries.add(wrapAnimation(n, asset));
      }

    } catch (Exception ignored) {
    }
    return animationEntries.isEmpty() ? null : animationEntries;
  }

  /**
   * Duration and delay default to 0, so with no format the animator jumps straight to its end
   * value. Format values are seconds; e.g. 2 becomes 2000 ms.
   */
  private AnimationEntry wrapAnimation(Animator n, NativeAsset asset) throws IOException {
    n.setDuration(0);
    n.setStartDelay(0);
    AdFormat format = asset.layout.getFormat();
    if (format != null) {
      AdFormat.FormatParams delay = format.delay;
      AdFormat.FormatParams duration = format.duration;
      if (duration != null) {
        n.setDuration(duration.getSeconds() * 1000L);
      }
      if (delay != null) {
        n.setStartDelay(delay.getSeconds() * 1000L);
      }
    }
    return new AnimationEntry(n);
  }

  /**
   * Pivots at 0,0 so scaling is anchored at the view's top-left corner. With one value,
   * ObjectAnimator animates from the property's current value to toValue / fromValue; e.g. 100 to
   * 150 gives 1.5.
   */
  private static Animator createPropertyAnimator(View target, String property, float fromValue, float toValue) {
    target.setPivotX(0);
    target.setPivotY(0);
    return ObjectAnimator.ofFloat(target, property, toValue / fromValue);
  }

  /**
   * A null list does nothing. Entries not marked started are seeked to their stored playTime
   * before starting; entries built here keep playTime 0 and started false.
   */
  final void startAnimations(List<AnimationEntry> animationEntries) {
    if (animationEntries == null)
      return;
    for (AnimationEntry aniEntry : animationEntries) {
      if (!aniEntry.started) {
        ValueAnimator valueAnimator = (ValueAnimator) aniEntry.animator;
        valueAnimator.setCurrentPlayTime(aniEntry.playTime);
        valueAnimator.start();
      }
      if (!animations.contains(aniEntry)) {
        animations.add(aniEntry);
      }
    }
  }

  /**
   * Pairs an animator with a resume position and a started flag, which default to 0 and false.
   */
  final class AnimationEntry {
    Animator animator;
    long playTime;
    boolean started;

    AnimationEntry(Animator animator) {
      this.animator = animator;
    }
  }
}
