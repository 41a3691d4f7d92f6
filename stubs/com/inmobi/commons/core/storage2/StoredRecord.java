// Stand-in for the InMobi SDK's stored telemetry record: one ad event of a placement kept until it is sent.
package com.inmobi.commons.core.storage2;

public final class StoredRecord {
    public int rowId;
    public final String uuid;
    public final String type;
    public final String key;
    public final String value;
    public final String data;
    public final String ttl;
    public final String network;
    public final String provider;
    public final long time;

    public StoredRecord(String uuid, String type, String key, String value, String data, String ttl, String network,
                        String provider, long time) {
        this.uuid = uuid;
        this.type = type;
        this.key = key;
        this.value = value;
        this.data = data;
        this.ttl = ttl;
        this.network = network;
        this.provider = provider;
        this.time = time;
    }
}
