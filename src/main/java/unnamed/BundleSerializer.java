package unnamed;

import android.os.Bundle;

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
    protected final void writeTo(caj flatBufferBuilder) {
        int size = bundle.size();
        int[] offsetArray = new int[size];
        int i = 0;

        for (String key : bundle.keySet()) {
            String value = String.valueOf(bundle.get(key));
            int keyOffset = flatBufferBuilder.a(key);
            int valueOffset = flatBufferBuilder.a(value);
            flatBufferBuilder.c(2);
            flatBufferBuilder.b(1, valueOffset);
            flatBufferBuilder.b(0, keyOffset);
            offsetArray[i] = flatBufferBuilder.d();
            i++;
        }

        flatBufferBuilder.a(4, offsetArray.length, 4);
        for (int j = offsetArray.length - 1; j >= 0; j--) {
            flatBufferBuilder.b(offsetArray[j]);
        }

        int vectorOffset = flatBufferBuilder.b();
        flatBufferBuilder.c(1);
        flatBufferBuilder.b(0, vectorOffset);
        flatBufferBuilder.d(flatBufferBuilder.d());
    }
}
