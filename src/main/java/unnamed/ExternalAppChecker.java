package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens an app link in the installed app that handles it. */
public final class ExternalAppChecker {
    private ExternalAppChecker() {
    }

    /** True when an app was started for the link. */
    public static boolean tryOpen(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
