/*
 * Forwards zzox callbacks to a zzpp host. A click reaches host.onClick only when zzpp.a(host,
 * zzpp.a) returns true. Touch events are always passed on, with a null view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzox;
import com.google.android.gms.internal.ads.zzpp;

public final class GuardedClickForwarder implements zzox {
  private final zzpp host;
  
  private final View view;
  
  public GuardedClickForwarder(zzpp host, View view) {
    this.host = host;
    this.view = view;
  }
  
  @Override
  public final void a() {
    if (zzpp.a(this.host, zzpp.a))
      this.host.onClick(this.view); 
  }
  
  @Override
  public final void a(MotionEvent event) {
    this.host.onTouch(null, event);
  }
}
