/*
 * Moves a RenderView out of its parent into a resized overlay on the window's content FrameLayout,
 * leaving a same-sized placeholder (id 65535) at its old index. The original parent and index are
 * stored in b and c_3 on the first call only, and later calls reuse them. The overlay is a
 * container (id 65534) holding a RelativeLayout that contains the render view and a 50 dp close
 * button (id 65531) placed according to the close-position string. The container is then sized and
 * positioned from the resize properties, relative to where the original parent sits on screen. It
 * is clamped to the content area unless resizeProperties.f is true.
 */
package com.inmobi.rendering.mraid;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.inmobi.rendering.CustomView;
import com.inmobi.rendering.RenderView;

import unnamed.StringDecoder;

public final class f {
   private static final String d = "";
   public ViewGroup b;
   public int c_3;
   public RenderView a;

   public f(RenderView renderView) {
      this.a = renderView;
   }

   public final void a() {
      // b is null only before the first call, so the parent and index are captured while the view
      // is still in its original place.
      if(this.b == null) {
         this.b = (ViewGroup)this.a.getParent();
         this.c_3 = this.b.indexOfChild(this.a);
      }

      h resizeProperties = this.a.getResizeProperties();
      FrameLayout placeholder = new FrameLayout(this.a.getContainerContext());
      ViewGroup.LayoutParams placeholderParams = new ViewGroup.LayoutParams(this.a.getWidth(), this.a.getHeight());
      placeholder.setId(65535);
      // The placeholder goes in at the view's old index before the view is removed, so its
      // siblings keep their layout slots.
      this.b.addView(placeholder, this.c_3, placeholderParams);
      this.b.removeView(this.a);
      float density = com.inmobi.commons.core.utilities.device.DisplayUtils.getScreenMetrics().density;
      // Dp values are converted to pixels and rounded; 320 dp at density 1.5 gives (int)(480 +
      // 0.5) = 480.
      int width = (int)(resizeProperties.b * density + 0.5F);
      int height = (int)(resizeProperties.c * density + 0.5F);
      FrameLayout content = (FrameLayout)this.b.getRootView().findViewById(android.R.id.content);
      FrameLayout container = new FrameLayout(this.a.getContainerContext());
      FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -1);
      RelativeLayout wrapper = new RelativeLayout(this.a.getContainerContext());
      FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(width, height);
      RelativeLayout.LayoutParams renderViewParams = new RelativeLayout.LayoutParams(width, height);
      container.setId(65534);
      // addView throws for a child that still has a parent, so any remaining parent is emptied
      // before the view is added to the wrapper.
      if(this.a.getParent() != null) {
         ((ViewGroup)this.a.getParent()).removeAllViews();
      }

      wrapper.addView(this.a, renderViewParams);
      String closePosition = resizeProperties.a;
      float closeDensity = com.inmobi.commons.core.utilities.device.DisplayUtils.getScreenMetrics().density;
      CustomView closeButton = new CustomView(this.a.getContainerContext(), closeDensity, 1);
      closeButton.setId(65531);
      closeButton.setOnClickListener(new f$1(this));
      // Unknown or missing positions fall back to the default one
      if(closePosition != null && closePosition.length() != 0) {
         if(!closePosition.equals(StringDecoder.decode("")) && !closePosition.equals(StringDecoder.decode(""))
               && !closePosition.equals(StringDecoder.decode("")) && !closePosition.equals(StringDecoder.decode(""))
               && !closePosition.equals(StringDecoder.decode("")) && !closePosition.equals(StringDecoder.decode(""))
               && !closePosition.equals(StringDecoder.decode(""))) {
            closePosition = StringDecoder.decode("");
         }
      } else {
         closePosition = StringDecoder.decode("");
      }

      int closeSize = (int)(closeDensity * 50.0F);
      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
      if(closePosition.equals(StringDecoder.decode("")) || closePosition.equals(StringDecoder.decode(""))) {
         // The numbers are RelativeLayout rule verbs: 11 is ALIGN_PARENT_RIGHT.
         closeParams.addRule(11);
      }

      if(closePosition.equals(StringDecoder.decode("")) || closePosition.equals(StringDecoder.decode(""))
            || closePosition.equals(StringDecoder.decode(""))) {
         // 12 is ALIGN_PARENT_BOTTOM.
         closeParams.addRule(12);
         closeParams.addRule(4);
      }

      if(closePosition.equals(StringDecoder.decode("")) || closePosition.equals(StringDecoder.decode(""))
            || closePosition.equals(StringDecoder.decode(""))) {
         // 13 is CENTER_IN_PARENT, and it combines with any rules added above.
         closeParams.addRule(13);
      }

      if(closePosition.equals(StringDecoder.decode(""))) {
         // 10 is ALIGN_PARENT_TOP. A position that gets no rule leaves the button at the wrapper's
         // top-left.
         closeParams.addRule(10);
      }

      wrapper.addView(closeButton, closeParams);
      container.addView(wrapper, wrapperParams);
      content.addView(container, containerParams);
      float screenDensity = com.inmobi.commons.core.utilities.device.DisplayUtils.getScreenMetrics().density;
      int resizedWidth = (int)(resizeProperties.b * screenDensity + 0.5F);
      int resizedHeight = (int)(resizeProperties.c * screenDensity + 0.5F);
      int offsetX = (int)(resizeProperties.d * screenDensity + 0.5F);
      int offsetY = (int)(resizeProperties.e * screenDensity + 0.5F);
      int[] position = new int[2];
      int[] contentPosition = new int[2];
      this.b.getLocationOnScreen(position);
      content.getLocationOnScreen(contentPosition);
      // The parent's screen position is converted to coordinates relative to the content view,
      // then the offset is added. For example, a parent at (0, 300) and content at (0, 75) give
      // (0, 225); a 10 dp offset at density 2 moves this to (20, 245).
      position[1] = position[1] - contentPosition[1];
      position[0] = position[0] - contentPosition[0];
      position[0] = position[0] + offsetX;
      position[1] = position[1] + offsetY;
      // Keep the resized view inside the content area unless off-screen placement is allowed
      if(!resizeProperties.f) {
         // For example, content width 720, resized width 480 and x 300 overflow the right edge, so
         // x becomes 720 - 480 = 240.
         if(resizedWidth > content.getWidth() - position[0]) {
            position[0] = content.getWidth() - resizedWidth;
         }

         if(resizedHeight > content.getHeight() - position[1]) {
            position[1] = content.getHeight() - resizedHeight;
         }

         // This check runs after the overflow adjustment, so a view larger than the content area
         // is pinned at 0 and overflows right or down.
         if(position[0] < 0) {
            position[0] = 0;
         }

         if(position[1] < 0) {
            position[1] = 0;
         }
      }

      FrameLayout.LayoutParams resizedParams = new FrameLayout.LayoutParams(resizedWidth, resizedHeight);
      resizedParams.leftMargin = position[0];
      resizedParams.topMargin = position[1];
      // 8388611 is Gravity.START, so leftMargin and topMargin place the container from the
      // content's start edge; these params replace the MATCH_PARENT ones the container was added
      // with.
      resizedParams.gravity = 8388611;
      container.setLayoutParams(resizedParams);
      // A colour of 0 is fully transparent, so only the wrapper's children show.
      container.setBackgroundColor(0);
   }
}
