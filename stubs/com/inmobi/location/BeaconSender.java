// Stand-in for the InMobi SDK's beacon sender: makes no network call.
package com.inmobi.location;

final class BeaconSender {
    void send(LocationConfig.CacheSettings settings) {
    }
}
