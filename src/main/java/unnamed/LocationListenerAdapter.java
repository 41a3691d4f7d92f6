/*
 * zzy subclass that wraps each incoming Location in a LocationNotifier and hands it to the held
 * ListenerHolder for delivery to the LocationListener.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.zzy;

public final class LocationListenerAdapter extends zzy {
    private ListenerHolder<LocationListener> listenerHolder;

    public LocationListenerAdapter(ListenerHolder<LocationListener> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void a(Location location) {
        // A new notifier is made on each call.
        this.listenerHolder.notifyListener(new LocationNotifier(location));
    }
}
