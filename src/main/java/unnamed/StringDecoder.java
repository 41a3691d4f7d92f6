package unnamed;

/** The app reads its strings through this class, which hands back its input as it is. */
public final class StringDecoder {
    public static String decryptString(String str) {
        return str;
    }

    public static String decode(String str) {
        return str;
    }

    public static String decode(byte[] bytes) {
        return new String(bytes);
    }
}
