/*
 * Wraps Notification.Builder in a chainable builder whose setters each forward one option and
 * return the same builder. build() turns it into a Result that holds the finished Notification
 * together with the context and the channel id. Result.show posts it under a given id, first
 * creating the channel on API 26 and later when it does not exist yet. The channel id is therefore
 * given only once, when the Builder is made.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

/** A notification made with Builder and posted by Result.show(id). */
public final class DownloadNotification {

    public static final class Builder {
        final Context context;
        final String channelId;
        final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // The application context is kept because Result later uses it to reach the
            // NotificationManager.
            this.context = context.getApplicationContext();
            this.channelId = channelId;
            // Channel ids exist from API 26 on; older versions use a builder without one.
            builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this.context, channelId)
                    : new Notification.Builder(this.context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            return setTitle(title);
        }

        public Builder setText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            return setText(text);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setGroup(String group) {
            builder.setGroup(group);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setShowWhen() {
            builder.setShowWhen(true);
            return this;
        }

        public Builder setOnlyAlertOnce() {
            builder.setOnlyAlertOnce(true);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setLowPriority() {
            builder.setPriority(Notification.PRIORITY_LOW);
            return this;
        }

        public Builder setDefaultPriority() {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            return this;
        }

        public Builder setLocalOnly() {
            builder.setLocalOnly(true);
            return this;
        }

        public Builder disableAlerts() {
            // Clears the default sound, vibration and light flags, along with any explicit sound
            // and vibration pattern.
            builder.setDefaults(0).setSound(null).setVibrate(null);
            return this;
        }

        public Builder setDefaultOptions() {
            // Lights and vibration only, with no sound; setDefaultSound below turns on every
            // default, sound included.
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            return this;
        }

        public Builder setDefaultSound() {
            builder.setDefaults(Notification.DEFAULT_ALL);
            return this;
        }

        public Builder setDefaultCategory() {
            builder.setCategory(Notification.CATEGORY_MESSAGE);
            return this;
        }

        public Builder setDefaultVisibility() {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        public Builder setCustomContentView(RemoteViews views) {
            // Replaces the standard collapsed layout with the given views.
            builder.setContent(views);
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews views) {
            builder.setCustomBigContentView(views);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Result build() {
            // The Notification is built here, so changes made to the builder after build() do not
            // reach this Result.
            return new Result(this);
        }
    }

    public static final class Result {
        final Context context;
        final String channelId;
        public final Notification notification;

        Result(Builder b) {
            context = b.context;
            channelId = b.channelId;
            notification = b.builder.build();
        }

        public void show(int id) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a NotificationManager, nothing is shown.
            if (nm == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channelId) == null) {
                // A channel created here is named after its id and has low importance; a channel
                // that already exists keeps its settings.
                nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
            }
            // Posting again with the same id replaces the earlier notice.
            nm.notify(id, notification);
        }
    }
}
