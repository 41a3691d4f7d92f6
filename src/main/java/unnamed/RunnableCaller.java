/*
 * When run, calls zznn.a on the stored target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zznn;

public final class RunnableCaller implements Runnable {
  private final zznn target;
  
  public RunnableCaller(zznn target) {
    this.target = target;
  }
  
  @Override
  public final void run() {
    zznn.a(this.target);
  }
}
