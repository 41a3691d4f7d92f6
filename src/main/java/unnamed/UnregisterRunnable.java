/*
 * When run, calls remove with the zzaqe from the constructor on field a of the zzaqg that
 * zzbv.zzff() returns.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaqe;
import com.google.android.gms.internal.ads.zzaqg;

public final class UnregisterRunnable
  implements Runnable
{
  private final zzaqe target;
  
  @Override
  public final void run()
  {
    zzaqg registry = zzbv.zzff();
    zzaqe item = target;
    registry.a.remove(item);
  }
  
  public UnregisterRunnable(zzaqe zzaqeVar)
  {
    target = zzaqeVar;
  }
}
