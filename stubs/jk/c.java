// Stand-in for the support library's NotificationCompat.Builder (shrunk name jk.c); it hands on to it.
package jk;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class c {
    private final NotificationCompat.Builder builder;
    /** Content intent. */
    public PendingIntent f;
    /** Priority. */
    public int l;
    /** Lock-screen visibility. */
    public int D;

    public c(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public c(Context context) {
        builder = new NotificationCompat.Builder(context);
    }

    /** Small icon. */
    public c a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Auto cancel. */
    public c a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Custom content view. */
    public c a(RemoteViews views) {
        builder.setContent(views);
        return this;
    }

    /** Ticker text. */
    public c c(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    /** Builds the notification. */
    public Notification b() {
        builder.setContentIntent(f).setPriority(l).setVisibility(D);
        return builder.build();
    }
}
