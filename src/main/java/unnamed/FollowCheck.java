package unnamed;

import android.content.Context;

/** Whether the app a task names can be opened (to follow the app's page there). */
public final class FollowCheck {
    private final ReportEvent event;

    public FollowCheck(ReportEvent event, String expId) {
        this.event = event;
    }

    public boolean check(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(event.name) != null;
    }
}
