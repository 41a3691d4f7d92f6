/*
 * When run, calls i(), h() and then k() on what zzov.a returns for the target, skipping all three
 * when it is null, and then always calls zzov.b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzov;

public final class ReleaseRunnable implements Runnable {
  private final zzov target;
  
  public ReleaseRunnable(zzov target) {
    this.target = target;
  }
  
  @Override
  public final void run() {
    if (zzov.a(this.target) != null) {
      zzov.a(this.target).i();
      zzov.a(this.target).h();
      zzov.a(this.target).k();
    } 
    zzov.b(this.target);
  }
}
