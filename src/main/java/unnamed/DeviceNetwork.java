package unnamed;

import android.content.Context;

/** The network a batch was sent on, as the batch records keep it. */
final class DeviceNetwork {
    private DeviceNetwork() {
    }

    static String getNetworkType(Context context) {
        return NetworkDescriber.describe(context);
    }

    static boolean isWifiConnected(Context context) {
        return NetworkInfo2.getNetworkType(context) == NetworkInfo2.TYPE_WIFI;
    }
}
