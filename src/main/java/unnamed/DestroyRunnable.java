/*
 * When run, calls i(), h() and then k() on what zzoo.a returns for the target, skipping all three
 * when it is null, and then always calls zzoo.b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzoo;

public final class DestroyRunnable implements Runnable {
  private final zzoo target;
  
  public DestroyRunnable(zzoo target) {
    this.target = target;
  }
  
  @Override
  public final void run() {
    if (zzoo.a(this.target) != null) {
      zzoo.a(this.target).i();
      zzoo.a(this.target).h();
      zzoo.a(this.target).k();
    } 
    zzoo.b(this.target);
  }
}
