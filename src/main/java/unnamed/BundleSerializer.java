/*
 * Serializes an Android Bundle into a FlatBuffers buffer. Each entry becomes a small table holding
 * key and value strings, the tables go into a vector, and a root table holding that vector
 * finishes the buffer. Values of any type are stored as their String.valueOf text.
 */
package unnamed;

import android.os.Bundle;

import com.google.flatbuffers.FlatBufferBuilder;

public final class BundleSerializer extends BufferPayload {

    private Bundle bundle;

    public BundleSerializer(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final String getName() {
        return StringDecoder.decryptString("");
    }

    // Writes every bundle entry as a (key, value) string table into a vector, wrapped in a root table.
    @Override
    protected final void writeTo(FlatBufferBuilder flatBufferBuilder) {
        int size = bundle.size();
        int[] offsetArray = new int[size];
        int i = 0;

        for (String key : bundle.keySet()) {
            // A null value is stored as the text "null".
            String value = String.valueOf(bundle.get(key));
            int keyOffset = flatBufferBuilder.createString(key);
            int valueOffset = flatBufferBuilder.createString(value);
            // Fields are placed by slot index, not call order, so key stays slot 0 and value slot
            // 1.
            flatBufferBuilder.startTable(2);
            flatBufferBuilder.addOffset(1, valueOffset, 0);
            flatBufferBuilder.addOffset(0, keyOffset, 0);
            offsetArray[i] = flatBufferBuilder.endTable();
            i++;
        }

        // Offsets are 4 bytes wide with 4-byte alignment. Strings and tables are all built before
        // startVector because FlatBuffers forbids nesting inside a vector. Elements are pushed
        // last to first because the builder writes backwards, so readers see the original key
        // order.
        flatBufferBuilder.startVector(4, offsetArray.length, 4);
        for (int j = offsetArray.length - 1; j >= 0; j--) {
            flatBufferBuilder.addOffset(offsetArray[j]);
        }

        int vectorOffset = flatBufferBuilder.endVector();
        flatBufferBuilder.startTable(1);
        flatBufferBuilder.addOffset(0, vectorOffset, 0);
        flatBufferBuilder.finish(flatBufferBuilder.endTable());
    }
}
