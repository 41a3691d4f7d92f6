package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** A group written as a FlatBuffers buffer: each kind writes its own root table. */
public abstract class BufferPayload implements EventGroup {
    public abstract String getName();

    protected abstract void writeTo(FlatBufferBuilder builder);

    @Override
    public List<AppEvent> getEvents() {
        return null;
    }

    @Override
    public final byte[] toBytes() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        writeTo(builder);
        return builder.sizedByteArray();
    }
}
