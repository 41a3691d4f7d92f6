/*
 * Implements NetworkMonitor by asking the system connectivity service, through the stored context,
 * for the active network. The result is null when the service lookup returns null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateProvider implements NetworkMonitor {
    private Context context;
    private static final String connectivityServiceName = StringDecoder.decryptString("");

    public NetworkStateProvider(Context context) {
        this.context = context;
    }

    public final NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager service = (ConnectivityManager) context.getSystemService(StringDecoder.decryptString(""));
        if (service == null) {
            return null;
        } else {
            return service.getActiveNetworkInfo();
        }
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        return getActiveNetworkInfo();
    }
}
