/*
 * Notifier that holds the Location which LocationListenerAdapter passes to the LocationListener
 * holder.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

final class LocationNotifier implements ListenerHolder.Notifier<LocationListener> {
    private final Location location;

    LocationNotifier(Location location) {
        this.location = location;
    }
}
