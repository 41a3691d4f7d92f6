package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** A group written as a FlatBuffers buffer: each kind writes its own root table. */
public abstract class BufferPayload implements EventGroup {
    public abstract String getName();

    protected abstract void writeTo(caj builder);

    @Override
    public List<AppEvent> getEvents() {
        return null;
    }

    @Override
    public final byte[] toBytes() {
        caj builder = new caj();
        writeTo(builder);
        return builder.sizedByteArray();
    }
}
