/*
 * Runs when the service connection reports in, under the lock that zzsm.b returns for the owner.
 * It returns early when zzsm.c reports true. Otherwise it calls zzsm.d and fetches a service
 * through zzsm.e, stopping if that is null. Then it wraps the request call in a
 * ServiceRequestRunnable, hands it to zzaki.a, and registers a TaskFutureListener on the shared
 * future with the executor zzaoe.b. The int callback is empty.
 */
package unnamed;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzaki;
import com.google.android.gms.internal.ads.zzaoe;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzsf;
import com.google.android.gms.internal.ads.zzsg;
import com.google.android.gms.internal.ads.zzsm;

public final class ConnectedHandler implements BaseGmsClient.BaseConnectionCallbacks {
  private final zzsg request;
  
  final zzsm owner;
  
  private final zzaoj future;
  
  public ConnectedHandler(zzsm owner, zzaoj future, zzsg request) {
    this.owner = owner;
    this.future = future;
    this.request = request;
  }
  
  @Override
  public final void a() {
    synchronized (zzsm.b(this.owner)) {
      if (zzsm.c(this.owner))
        return; 
      zzsm.d(this.owner);
      zzsf service = zzsm.e(this.owner);
      if (service == null)
        return; 
      ServiceRequestRunnable serviceRequestRunnable = new ServiceRequestRunnable(this, service, this.future, this.request);
      // The listener receives both the future and what zzaki.a returns for the runnable. It is
      // attached to the future, which ServiceRequestRunnable later completes or fails.
      TaskFutureListener listener = new TaskFutureListener(this.future, zzaki.a(serviceRequestRunnable));
      this.future.a(listener, zzaoe.b);
      return;
    } 
  }
  
  @Override
  public final void a(int cause) {}
}
