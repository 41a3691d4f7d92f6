package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's consent to personalised ads, as stored in the ad preferences; adapters pass it to their networks. */
public final class AdPrivacyUtils {
    private static SharedPreferences prefs;

    public static void initialize(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ad_privacy", Context.MODE_PRIVATE);
    }

    public static boolean hasConsent() {
        if (prefs == null && AppContext.context != null) {
            initialize(AppContext.context);
        }
        return prefs != null && prefs.getBoolean("consent", false);
    }

    public static boolean isConsentGiven() {
        return hasConsent();
    }

    public static boolean isConsentGranted() {
        return hasConsent();
    }

    public static String getPrivacyString() {
        return String.valueOf(hasConsent());
    }
}
