package unnamed;

/** Analytics events of the splash ad: shown, clicked, closed. */
public final class AdConstants {
    public static void reportShow() {
        Analytics.logEvent("splash_ad_show");
    }

    public static void reportClick() {
        Analytics.logEvent("splash_ad_click");
    }

    public static void reportClose() {
        Analytics.logEvent("splash_ad_close");
    }
}
