// Stand-in for the InMobi SDK's wifi snapshot: the connected access point as WifiConnectionInfo reads it.
package com.inmobi.wifi;

public final class WifiInfoData {
    public long bssid;
    public String ssid;
    public int rssi;
    public int ip;
}
