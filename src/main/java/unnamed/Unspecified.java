/*
 * Singleton whose toString returns one decoded string. It does not override equals, so equality is
 * by identity.
 */
package unnamed;

public final class Unspecified {
    public static final Unspecified INSTANCE = new Unspecified();

    private Unspecified() {
    }

    public final String toString() {
        return StringDecoder.decryptString("");
    }
}
