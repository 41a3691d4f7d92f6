/*
 * Builds and posts notifications for push messages on one channel. Certain message types get
 * custom RemoteViews layouts, while all others get a plain title-and-text notification. show
 * assembles the builder and creates a content intent that opens MainActivity and a delete intent
 * that broadcasts within the app. Both intents carry the message id and body and are keyed by the
 * notification id. Any failure while building is swallowed, so nothing is posted in that case.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.belsarex.push.PushMessageBody;

import defPackage.MainActivity;

public final class NotificationHelper {
    private static final String CHANNEL_DESCRIPTION = StringDecoder.decryptString("");
    private static final CharSequence CHANNEL_NAME = StringDecoder.decryptString("");
    private static final String TAG_SUMMARY = StringDecoder.decryptString("");
    private static final String CHANNEL_ID = StringDecoder.decryptString("");
    private Context context;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decryptString(""));
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 2 is IMPORTANCE_LOW. Channels exist only from API 26, and re-creating an
            // existing channel on each construction does not reset its user settings.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, 2);
            notificationChannel.setDescription(CHANNEL_DESCRIPTION);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private PendingIntent createContentIntent(PushMessageBody pushMessageBody, int requestCode, String messageId) {
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.setAction(StringDecoder.decryptString(""));
        // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so an already-top MainActivity receives the
        // intent instead of a new instance.
        intent.addFlags(536870912);
        intent.putExtra(StringDecoder.decryptString(""), true);
        intent.putExtra(StringDecoder.decryptString(""), messageId);
        intent.putExtra(StringDecoder.decryptString(""), pushMessageBody);
        // The notification id serves as the request code so each notification gets its own
        // PendingIntent. 268435456 is FLAG_ONE_SHOT, so the intent can be sent once.
        return PendingIntent.getActivity(this.context, requestCode, intent, 268435456);
    }

    private PendingIntent createDeleteIntent(PushMessageBody pushMessageBody, String messageId, int requestCode) {
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.putExtra(StringDecoder.decryptString(""), messageId);
        intent.putExtra(StringDecoder.decryptString(""), pushMessageBody);
        // Restricting to the app's own package keeps the delete broadcast inside the app.
        // 134217728 is FLAG_UPDATE_CURRENT, which replaces extras on an existing matching
        // PendingIntent.
        intent.setPackage(this.context.getPackageName());
        return PendingIntent.getBroadcast(this.context, requestCode, intent, 134217728);
    }

    /**
     * A null bitmap leaves the layout's own image in place.
     */
    private static void setLargeImage(RemoteViews remoteViews, Bitmap bitmap) {
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.large_image_view, bitmap);
        }
    }

    public final void show(String messageId, int notificationId, PushMessageBody pushMessageBody, Bitmap bitmap, boolean hasBigImage) {
        RemoteViews remoteViews;
        RemoteViews contentViews;
        // Any exception, including a null pushMessageBody, ends here and the notification is
        // silently skipped.
        try {
            int messageType = pushMessageBody.getMessageType();
            String title = pushMessageBody.getTitle();
            String description = pushMessageBody.getDescription();
            DownloadNotification.Builder builder = new DownloadNotification.Builder(this.context, CHANNEL_ID);
            builder.setTitle((CharSequence) title);
            builder.setText(description);
            builder.setSmallIcon(R.drawable.stat_notify);
            builder.setDefaultOptions();
            builder.setDefaultPriority();
            builder.setAutoCancel(true);
            builder.setDefaultCategory();
            builder.setDefaultVisibility();
            builder.setDefaultSound();
            // Only types 100, 200, 500, 600, 1100, 1200 and 1300 get custom views. Any other type
            // keeps just the title, text and icon set above.
            if (messageType == 200 || messageType == 100 || messageType == 500 || messageType == 600 || messageType == 1100 || messageType == 1200 || messageType == 1300) {
                if (hasBigImage) {
                    // Types 200, 500, 600, 1200 and 1300 use the expand-image layout and show the
                    // ad mark; visibility 0 is View.VISIBLE. Types 100 and 1100 use the big view
                    // layout without the mark. For example, type 1100 with a big image gets the
                    // big view expanded and the big image collapsed.
                    if (messageType == 200 || messageType == 500 || messageType == 600 || messageType == 1200 || messageType == 1300) {
                        remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_push_big_expand_image);
                        contentViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_push_big_image);
                        remoteViews.setViewVisibility(R.id.ad_mark_text, 0);
                        contentViews.setViewVisibility(R.id.ad_mark_text, 0);
                    } else {
                        remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_push_big_view);
                        contentViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_push_big_image);
                    }
                    // An empty title falls back to the description so the custom view never shows
                    // a blank heading.
                    if (TextUtils.isEmpty(title)) {
                        remoteViews.setTextViewText(R.id.title, description);
                        contentViews.setTextViewText(R.id.title, description);
                    } else {
                        remoteViews.setTextViewText(R.id.title, title);
                        contentViews.setTextViewText(R.id.title, title);
                    }
                    setLargeImage(remoteViews, bitmap);
                    setLargeImage(contentViews, bitmap);
                    // With a big image, the collapsed view is always custom, but the expanded view
                    // is set only when DeviceCheck2 reports support.
                    builder.setCustomContentView(contentViews);
                    if (DeviceCheck2.isSupported()) {
                        builder.setCustomBigContentView(remoteViews);
                    }
                } else {
                    if (messageType == 200 || messageType == 500 || messageType == 600 || messageType == 1200 || messageType == 1300) {
                        remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_push_big_expand_image);
                    } else {
                        remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_push_big_view);
                    }
                    // Without a big image, only the expanded view is customised and the collapsed
                    // view stays the builder's default.
                    builder.setCustomBigContentView(remoteViews);
                    setLargeImage(remoteViews, bitmap);
                    if (messageType == 200 || messageType == 500 || messageType == 600 || messageType == 1200 || messageType == 1300) {
                        remoteViews.setViewVisibility(R.id.ad_mark_text, 0);
                    }
                    if (TextUtils.isEmpty(title)) {
                        remoteViews.setTextViewText(R.id.title, description);
                    } else {
                        remoteViews.setTextViewText(R.id.title, title);
                    }
                }
            }
            // The same notificationId is both the posted id and both intents' request codes, so
            // showing again with an equal id replaces the earlier notification and intents.
            builder.setContentIntent(createContentIntent(pushMessageBody, notificationId, messageId));
            builder.setDeleteIntent(createDeleteIntent(pushMessageBody, messageId, notificationId));
            builder.build().show(notificationId);
        } catch (Exception e) {
        }
    }
}
