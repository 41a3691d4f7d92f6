/*
 * Default-network callback used on Android O and later; each time a network becomes available it
 * passes NETWORK_AVAILABLE to SyncManager2.sendEvent.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkListener extends ConnectivityManager.NetworkCallback {
    NetworkListener() {
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        SyncManager2 syncManager2 = SyncManager2.INSTANCE;
        SyncEvent event = SyncEvent.NETWORK_AVAILABLE;
        SyncManager2.sendEvent(event);
    }
}
