package unnamed;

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
    protected void writeTo(caj builder) {
        int[] offsets = new int[events.size()];
        for (int i = 0; i < offsets.length; i++) {
            AppEvent event = events.get(i);
            int value = builder.a(text(event.getEventValue()));
            int session = builder.a(text(event.getSessionID()));
            int versionName = builder.a(text(event.getVersionName()));
            int channel = builder.a(text(event.getChannel()));
            int strategy = builder.a(text(event.getStrategyId()));
            builder.c(11);
            builder.addInt(0, event.getEventName(), 0);
            builder.b(1, value);
            builder.addLong(2, event.getTime(), 0L);
            builder.b(3, session);
            builder.addInt(4, event.getNetworkType(), 0);
            builder.addInt(5, event.getVersionCode(), 0);
            builder.b(6, versionName);
            builder.b(7, channel);
            builder.addInt(8, event.getFromId(), 0);
            builder.addInt(9, event.getUploadType(), 0);
            builder.b(10, strategy);
            offsets[i] = builder.d();
        }
        int name = builder.a(text(moduleName));
        builder.a(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.b(offsets[i]);
        }
        int vector = builder.b();
        builder.c(2);
        builder.b(0, name);
        builder.b(1, vector);
        builder.d(builder.d());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
