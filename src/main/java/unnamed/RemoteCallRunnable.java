/*
 * When run, calls a(1) on what zzmo.a returns for the owner. A null result is skipped silently,
 * and a RemoteException is logged through zzane.c.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzmo;

public final class RemoteCallRunnable implements Runnable {
  private final zzmo owner;
  
  public RemoteCallRunnable(zzmo owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    if (zzmo.a(this.owner) != null)
      try {
        zzmo.a(this.owner).a(1);
      } catch (RemoteException remoteException) {
        zzane.c(StringDecoder.decryptString(""), remoteException);
      }  
  }
}
