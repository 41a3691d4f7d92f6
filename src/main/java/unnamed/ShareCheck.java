package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;

/** Whether the app a task names takes a shared text; with open set it is also opened to share. */
public final class ShareCheck {
    private final ReportEvent event;
    private final boolean open;

    public ShareCheck(ReportEvent event, boolean open, String expId) {
        this.event = event;
        this.open = open;
    }

    public boolean check(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND).setType(ClipDescription.MIMETYPE_TEXT_PLAIN).setPackage(event.name);
        if (context.getPackageManager().queryIntentActivities(share, 0).isEmpty()) {
            return false;
        }
        if (open) {
            context.startActivity(share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }
}
