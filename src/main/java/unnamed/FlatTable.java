package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A FlatBuffers table of the app's binary config assets: root at bb_pos, vtable of field offsets. */
abstract class FlatTable {
    public int bb_pos;
    public ByteBuffer bb;

    /** The offset of the field in the vtable slot, from the table's start; 0 when absent. */
    protected int offset(int slot) {
        int vtable = bb_pos - bb.getInt(bb_pos);
        return slot < bb.getShort(vtable) ? bb.getShort(vtable + slot) : 0;
    }

    protected int intField(int slot, int def) {
        int o = offset(slot);
        return o != 0 ? bb.getInt(bb_pos + o) : def;
    }

    protected long longField(int slot, long def) {
        int o = offset(slot);
        return o != 0 ? bb.getLong(bb_pos + o) : def;
    }

    protected String stringField(int slot) {
        int o = offset(slot);
        if (o == 0) {
            return null;
        }
        int at = bb_pos + o;
        at += bb.getInt(at);
        byte[] bytes = new byte[bb.getInt(at)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = bb.get(at + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
