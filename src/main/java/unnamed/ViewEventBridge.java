/*
 * Adapts zzox callbacks for a zzos owner. A click calls owner.c with a decoded string, and touch
 * events are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzos;
import com.google.android.gms.internal.ads.zzox;

public final class ViewEventBridge implements zzox {
  public ViewEventBridge(zzos owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a() {
    this.owner.c(StringDecoder.decryptString(""));
  }
  
  @Override
  public final void a(MotionEvent event) {}
  
  private final zzos owner;
}
