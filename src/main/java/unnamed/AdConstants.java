package unnamed;

/**
 * Analytics events of the splash ad: shown, clicked, closed.
 */
public final class AdConstants {
    public static void reportShow() {
        Analytics.logEvent(StringDecoder.decryptString(""));
    }

    public static void reportClick() {
        Analytics.logEvent(StringDecoder.decryptString(""));
    }

    public static void reportClose() {
        Analytics.logEvent(StringDecoder.decryptString(""));
    }
}
