/*
 * Adapts the zzox callbacks to a zzpn listener. The no-argument a() reports a click on the stored
 * view. a(MotionEvent) forwards the touch event with a null view argument, so the listener must
 * not rely on a view there.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzox;
import com.google.android.gms.internal.ads.zzpn;

public final class ClickEventBridge implements zzox {
  private final zzpn clickListener;
  
  private final View view;
  
  public ClickEventBridge(zzpn clickListener, View view) {
    this.clickListener = clickListener;
    this.view = view;
  }
  
  @Override
  public final void a() {
    this.clickListener.onClick(this.view);
  }
  
  @Override
  public final void a(MotionEvent event) {
    this.clickListener.onTouch(null, event);
  }
}
