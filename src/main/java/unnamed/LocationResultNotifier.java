/*
 * Notifier that holds the LocationResult which LocationCallbackAdapter passes to
 * ListenerHolder.notifyListener for a LocationCallback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

final class LocationResultNotifier implements ListenerHolder.Notifier<LocationCallback> {
    private final LocationResult result;

    LocationResultNotifier(LocationResult locationResult) {
        this.result = locationResult;
    }
}
