/*
 * Performs the request once ConnectedHandler has obtained a service. It sends the request through
 * service.s().a and completes the future with the result through b.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzsf;
import com.google.android.gms.internal.ads.zzsg;
import com.google.android.gms.internal.ads.zzsm;

final class ServiceRequestRunnable implements Runnable {
  private final zzaoj future;
  
  private final zzsf service;
  
  private final ConnectedHandler callbacks;
  
  private final zzsg request;
  
  ServiceRequestRunnable(ConnectedHandler callbacks, zzsf service, zzaoj future, zzsg request) {
    this.callbacks = callbacks;
    this.service = service;
    this.future = future;
    this.request = request;
  }
  
  @Override
  public final void run() {
    ConnectedHandler connectedHandler = this.callbacks;
    zzsf service = this.service;
    zzaoj future = this.future;
    zzsg request = this.request;
    // The fields are copied to locals first; the call only reads them.
    try {
      future.b(service.s().a(request));
    } catch (RemoteException remoteException) {
      zzakb.b(StringDecoder.decryptString(""), remoteException);
      future.a(remoteException);
      zzsm.a(connectedHandler.owner);
    } 
  }
}
