package unnamed;

/** Undoes the repeating-key xor that the bundled site lists are kept in; an empty key leaves the bytes as they are. */
public final class CipherUtil {
    private CipherUtil() {
    }

    public static byte[] decrypt(byte[] data, String key) {
        byte[] k = key.getBytes();
        if (k.length == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}
