/*
 * Reads a little-endian, table-encoded config record into ConfigData. skipHeader consumes a
 * two-byte prefix from the stream before parse runs on the buffer. parse reads the id, copies each
 * entry into a key/value map, then reads the tag, flags and version.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import okio.BufferedSource;

public final class ConfigParser extends BaseRequest3 {
    public ConfigParser(Context context) {
        super(context);
    }

    @Override
    final public void skipHeader(BufferedSource bufferedSource) throws IOException {
        bufferedSource.readShort();
    }

    @Override
    final public Object parse(ByteBuffer byteBuffer) {
        ConfigTable table = new ConfigTable();
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root table offset is stored at the current position
        table.bb_pos = byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position();
        table.bb = byteBuffer;
        String id = table.id();
        table.version();
        int count = table.entriesLength();
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < count; i++) {
            ConfigEntry entry = table.entries(i);
            // If a key repeats, the last entry's value wins.
            hashMap.put(entry.key(), entry.value());
        }
        String tag = table.tag();
        return new ConfigData(hashMap, tag, table.flags(), id, table.version());
    }
}
