/*
 * A future for a ParcelFileDescriptor whose cancellation first calls zzsm.a on the owner, the same
 * call ServiceRequestRunnable makes on failure, before running the normal cancel.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzsm;

public final class ParcelFileDescriptorFuture extends zzaoj<ParcelFileDescriptor> {
  private final zzsm owner;
  
  public ParcelFileDescriptorFuture(zzsm owner) {
    this.owner = owner;
  }
  
  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    zzsm.a(this.owner);
    return super.cancel(mayInterruptIfRunning);
  }
}
