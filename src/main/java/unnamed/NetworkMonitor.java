package unnamed;

import android.net.NetworkInfo;

/** Tells the network that the device is on now, or null when it has none. */
public interface NetworkMonitor {
    NetworkInfo getNetworkInfo();
}
