package unnamed;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator<byte[]> {
    @Override
    public final int compare(byte[] obj, byte[] obj2) {
        return obj.length - obj2.length;
    }
}
