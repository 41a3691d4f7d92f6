// Stand-in for the InMobi SDK's telemetry event: an id, a name, its source and payload, stored as a database row.
package com.inmobi.commons.core.events;

import android.content.ContentValues;

import java.util.UUID;

public class QueuedEvent {
    public int rowId;
    public String uuid;
    public String name;
    public String source;
    public String payload;
    public long timestamp;

    public QueuedEvent(String source, String name) {
        this.uuid = UUID.randomUUID().toString();
        this.source = source;
        this.name = name;
        this.timestamp = System.currentTimeMillis();
    }

    public String getPayload() {
        return payload == null ? "" : payload;
    }

    // The row as EventStore.insert writes it: id, uuid, name, source, payload, timestamp
    public static QueuedEvent fromValues(ContentValues values) {
        QueuedEvent event = new QueuedEvent(values.getAsString("source"), values.getAsString("name"));
        Integer id = values.getAsInteger("id");
        event.rowId = id == null ? 0 : id;
        event.uuid = values.getAsString("uuid");
        event.payload = values.getAsString("payload");
        Long ts = values.getAsLong("ts");
        event.timestamp = ts == null ? 0 : ts;
        return event;
    }
}
