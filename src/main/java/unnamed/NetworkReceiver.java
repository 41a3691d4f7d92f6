/*
 * Turns connectivity broadcasts into connected or disconnected callbacks for registered listeners.
 * A single receiver, created lazily through InstanceHolder, is both registered with the system by
 * register and holds the listener list that addListener fills; onReceive classifies the active
 * network and notifies every listener. register must be called for any broadcasts to arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听网络变化的广播接收者
 */
public final class NetworkReceiver extends BroadcastReceiver {

    static final class InstanceHolder {

        /**
         * Created the first time InstanceHolder is touched; JVM class initialisation makes that
         * creation happen once.
         */
        private static final NetworkReceiver instance = new NetworkReceiver();
    }

    /**
     * Duplicates are kept out by addListener, using equals.
     */
    private List<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringDecoder.decryptString("").equals(action)) {
            // Stays NONE when there is no ConnectivityManager, no active network, or one that is
            // not available, and NONE is what sends onDisconnected.
            NetworkType networkType = NetworkType.NONE;
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(
                    StringDecoder.decryptString("")
            );
            NetworkInfo networkInfo = mConnectivity == null ? null : mConnectivity.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    networkType = NetworkType.ETHERNET;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are sorted into 2G, 3G and 4G buckets; raw numbers are
                    // grouped with the named constants in the same way.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case 7:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case 16:
                            networkType = NetworkType.MOBILE_2G;
                            break;
                        case 14:
                        case 15:
                        case 12:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case 5:
                        case 6:
                        case 17:
                            networkType = NetworkType.MOBILE_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case 18:
                            networkType = NetworkType.MOBILE_4G;
                            break;
                        default:
                            // Unlisted subtypes fall back to matching the subtype name,
                            // case-insensitively, against three decoded names; a match counts as
                            // 3G, anything else as OTHER.
                            String subtypeName = networkInfo.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase(StringDecoder.decryptString(""))
                                    || subtypeName.equalsIgnoreCase(StringDecoder.decryptString(""))
                                    || subtypeName.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                                networkType = NetworkType.MOBILE_3G;
                            } else {
                                networkType = NetworkType.OTHER;
                            }
                            break;
                    }
                } else {
                    networkType = NetworkType.OTHER;
                }
            }
            // Only NONE versus not-NONE reaches listeners. Example: an available Wi-Fi network
            // gives WIFI, which is not NONE, so each listener gets onConnected.
            if (networkType == NetworkType.NONE) {
                for (NetworkChangeListener listener : listeners) {
                    listener.onDisconnected();
                }
            } else {
                for (NetworkChangeListener listener : listeners) {
                    listener.onConnected();
                }
            }
        }
    }

    /**
     * 注册事件
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decryptString(""));
        // Registers the shared instance for one action.
        context.registerReceiver(InstanceHolder.instance, intentFilter);
    }

    /**
     * 添加监听
     */
    public static void addListener(NetworkChangeListener networkListener) {
        // contains uses equals, so a listener equal to one already present is not added twice.
        if (!InstanceHolder.instance.listeners.contains(networkListener)) {
            InstanceHolder.instance.listeners.add(networkListener);
        }
    }
}
