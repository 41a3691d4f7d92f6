/*
 * When run, calls i() and then h() on what zzos.a returns for the target, skipping both when it is
 * null, and then always calls zzos.b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzos;

public final class CleanupRunnable implements Runnable {
  private final zzos target;
  
  public CleanupRunnable(zzos target) {
    this.target = target;
  }
  
  @Override
  public final void run() {
    if (zzos.a(this.target) != null) {
      zzos.a(this.target).i();
      zzos.a(this.target).h();
    } 
    zzos.b(this.target);
  }
}
