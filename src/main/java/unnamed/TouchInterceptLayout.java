/*
 * A RelativeLayout that shows every touch to a zzald tracker before its children handle it.
 * Tracking can be switched off through the public touchBlocked field without changing how touches
 * are delivered.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzald;

@zzadh
@VisibleForTesting
public final class TouchInterceptLayout extends RelativeLayout {
   @VisibleForTesting
   public boolean touchBlocked;
   @VisibleForTesting
   private zzald touchTracker;

   public TouchInterceptLayout(Context context, String s, String s1) {
      super(context);
      this.touchTracker = new zzald(context, s);
      // The second string goes into the tracker's d field, and the first is passed to the
      // tracker's constructor.
      this.touchTracker.d = s1;
   }

   public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
      // When blocked, the event is simply not shown to the tracker.
      if(!this.touchBlocked) {
         this.touchTracker.a(motionEvent);
      }

      // Returning false means the layout never claims the gesture, so child views still get every
      // event.
      return false;
   }
}
