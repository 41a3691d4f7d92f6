/*
 * Wraps one zzapf so that its g() method can be posted or executed as a Runnable.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzapf;

public final class DelegateRunnable
  implements Runnable
{
  private final zzapf target;
  
  public DelegateRunnable(zzapf zzapfVar)
  {
    target = zzapfVar;
  }
  
  @Override
  public final void run()
  {
    target.g();
  }
}
