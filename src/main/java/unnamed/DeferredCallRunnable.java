/*
 * When run, passes the stored name and timestamp to a(String, long) on what zzr.a returns for the
 * service. It then makes a second lookup and passes this runnable's toString() text to a(String).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzr;

public final class DeferredCallRunnable implements Runnable {
  private final zzr service;
  
  private final String name;
  
  private final long timestamp;
  
  public DeferredCallRunnable(zzr service, String name, long timestamp) {
    this.service = service;
    this.name = name;
    this.timestamp = timestamp;
  }
  
  @Override
  public final void run() {
    zzr.a(this.service).a(this.name, this.timestamp);
    zzr.a(this.service).a(toString());
  }
}
