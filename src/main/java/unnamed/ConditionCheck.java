/*
 * Boolean test over zzang parameters; AdLoaderRunnable branches on DeviceCheck's answer.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzang;

@VisibleForTesting
interface ConditionCheck {
    boolean isAdAllowed(zzang params);
}
