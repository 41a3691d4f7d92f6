/*
 * When run, passes the stored payload to zzpp.a together with the host.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzpd;
import com.google.android.gms.internal.ads.zzpp;

public final class ReportRunnable2 implements Runnable {
  private final zzpp host;
  
  private final zzpd payload;
  
  public ReportRunnable2(zzpp host, zzpd payload) {
    this.host = host;
    this.payload = payload;
  }
  
  @Override
  public final void run() {
    zzpp.a(this.host, this.payload);
  }
}
