package unnamed;

import android.content.Context;
import android.content.Intent;

/** The update SDK's running instance: the app's callback (handed over on start) and what an open task does. */
public final class AppInstance {
    private static final AppInstance INSTANCE = new AppInstance();
    public XALCallback config;

    public static AppInstance getInstance() {
        if (INSTANCE.config == null) {
            INSTANCE.config = ProfileLauncher.callback;
        }
        return INSTANCE;
    }

    /** Opens the app the task names, when the task is on and the app can be opened. */
    public void handleEvent(Context context, ReportEvent event) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(event.name);
        if (event.isEnabled() && launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
