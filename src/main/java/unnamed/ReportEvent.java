package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** A task of the update SDK as its broadcast carries it: the app it names (a package), its category, whether it is on. */
public final class ReportEvent {
    public String name;
    public String category;
    public boolean enabled;

    /** The task in the intent's extras, or null when it names no app. */
    public static ReportEvent fromIntent(Intent intent) {
        String name = intent.getStringExtra("package");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ReportEvent event = new ReportEvent();
        event.name = name;
        event.category = intent.getStringExtra("category");
        event.enabled = intent.getBooleanExtra("enabled", false);
        return event;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the app it names is installed. */
    public boolean isAllowed(Context context) {
        return PackageChecker.check(context, name);
    }
}
