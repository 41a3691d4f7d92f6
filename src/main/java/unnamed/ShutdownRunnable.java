/*
 * When run, calls i(), h() and then k() on what zzoq.a returns for the target, skipping all three
 * when it is null, and then always calls zzoq.b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzoq;

public final class ShutdownRunnable implements Runnable {
  private final zzoq target;
  
  public ShutdownRunnable(zzoq target) {
    this.target = target;
  }
  
  @Override
  public final void run() {
    if (zzoq.a(this.target) != null) {
      zzoq.a(this.target).i();
      zzoq.a(this.target).h();
      zzoq.a(this.target).k();
    } 
    zzoq.b(this.target);
  }
}
