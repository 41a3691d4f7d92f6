/*
 * zzv subclass that turns each incoming LocationAvailability or LocationResult into a notifier
 * object and passes it to the ListenerHolder, which then delivers it to the held LocationCallback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

public final class LocationCallbackAdapter extends zzv {
    /**
     * This field is not final, unlike the other adapters' fields in this file set.
     */
    private ListenerHolder<LocationCallback> listenerHolder;

    public LocationCallbackAdapter(ListenerHolder<LocationCallback> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void a(LocationAvailability locationAvailability) {
        // A new notifier is made for each call, so each one carries only its own availability
        // value.
        this.listenerHolder.notifyListener(new LocationAvailabilityNotifier(locationAvailability));
    }

    @Override
    public final void a(LocationResult locationResult) {
        this.listenerHolder.notifyListener(new LocationResultNotifier(locationResult));
    }
}
