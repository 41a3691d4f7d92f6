package unnamed;

/**
 * The app reads its strings through this class; their text was removed from the sources.
 * It hands back its input as it is and decodes nothing.
 */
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
