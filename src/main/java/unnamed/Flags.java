package unnamed;

import android.content.Context;

/** Whether the user lets the app's analytics collect; the device's analytics id is issued anew when it changes. */
final class Flags {
    private Flags() {
    }

    static boolean isEnabled(Context context) {
        return ReportPolicy.isCollectionAllowed(context);
    }
}
