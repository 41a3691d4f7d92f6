/*
 * Holds one module's name and events and serializes them in writeTo as a FlatBuffers root table of
 * two fields: the name string and a vector of event tables. Each event table has eleven fields,
 * built in order from the event's getters.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** A module's events in a batch: a FlatBuffers table of the module's name and its events. */
public final class ModuleEventGroup extends BufferPayload {
    private final String moduleName;
    private final List<AppEvent> events;

    public ModuleEventGroup(String moduleName, List<AppEvent> events) {
        this.moduleName = moduleName;
        this.events = events;
    }

    @Override
    public String getName() {
        return moduleName;
    }

    @Override
    public List<AppEvent> getEvents() {
        return events;
    }

    @Override
    protected void writeTo(FlatBufferBuilder builder) {
        // FlatBuffers cannot build a string while a table is open. So every string of an event is
        // created before its startTable, and each finished table's offset is kept for the vector.
        int[] offsets = new int[events.size()];
        for (int i = 0; i < offsets.length; i++) {
            AppEvent event = events.get(i);
            // text() turns null into "", so every string field gets a real offset.
            int value = builder.createString(text(event.getEventValue()));
            int session = builder.createString(text(event.getSessionID()));
            int versionName = builder.createString(text(event.getVersionName()));
            int channel = builder.createString(text(event.getChannel()));
            int strategy = builder.createString(text(event.getStrategyId()));
            builder.startTable(11);
            // A value equal to the given default (0) is left out of the table by FlatBuffers, and
            // a reader gets the default back.
            builder.addInt(0, event.getEventName(), 0);
            builder.addOffset(1, value, 0);
            builder.addLong(2, event.getTime(), 0L);
            builder.addOffset(3, session, 0);
            builder.addInt(4, event.getNetworkType(), 0);
            builder.addInt(5, event.getVersionCode(), 0);
            builder.addOffset(6, versionName, 0);
            builder.addOffset(7, channel, 0);
            builder.addInt(8, event.getFromId(), 0);
            builder.addInt(9, event.getUploadType(), 0);
            builder.addOffset(10, strategy, 0);
            offsets[i] = builder.endTable();
        }
        // The name is created before startVector because no object may be built while the vector
        // is open.
        int name = builder.createString(text(moduleName));
        // Each element is a 4-byte offset, aligned to 4.
        builder.startVector(4, offsets.length, 4);
        // The builder prepends elements, so adding them from last to first keeps list order.
        // Offsets [a, b, c] are added as c, b, a and read back as a, b, c.
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        int vector = builder.endVector();
        builder.startTable(2);
        builder.addOffset(0, name, 0);
        builder.addOffset(1, vector, 0);
        // finish makes this table the buffer's root.
        builder.finish(builder.endTable());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
