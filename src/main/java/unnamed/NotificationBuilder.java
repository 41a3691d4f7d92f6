/*
 * Builds a custom-layout notification for a channel id and returns null when it cannot. The id is
 * compared against decoded constants in four branches; each branch sets a matching channel
 * importance or builder priority. When ChannelSupport.canUseChannels holds, a matching
 * NotificationChannel is registered with the NotificationManager before building. Otherwise, from
 * API 16, the same ids map to legacy priorities, vibration and visibility. Any id that fits no
 * branch yields null, as does an empty id or a missing NotificationManager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

/**
 * Utility methods for notification building.
 * <p/>
 * Builds notifications with a custom layout for the app's notification channels.
 */
public final class NotificationBuilder {

    private static final String unusedValue = StringDecoder.decryptString("");

    /**
     * Builds a notification using the specified template resources.
     *
     * @param data Channel id of the notification
     * @param context Application context
     * @param views RemoteViews for custom layout
     * @param pendingIntent PendingIntent for notification tap action
     * @return Built notification or null if creation fails
     */
    @SuppressWarnings("deprecation")
    public static Notification buildNotification(String data, Context context, RemoteViews views, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder;
        
        // targetsOreo checks only the app's target SDK, not the device, so a pre-26 device running
        // an app that targets 26+ still takes the channel-id constructor.
        if (ChannelSupport.targetsOreo(context)) {
            builder = new NotificationCompat.Builder(context, data);
        } else {
            //noinspection deprecation
            builder = new NotificationCompat.Builder(context);
        }
        
        // Only API 20 and 22 use the app's own icon, and they fall back to the bundled drawable
        // when application info is null or its icon is 0. Every other level uses the drawable
        // directly.
        if (Build.VERSION.SDK_INT != 20 && Build.VERSION.SDK_INT != 22) {
            builder.setSmallIcon(R.drawable.deal_ic_music);
        } else if (context.getApplicationInfo() != null) {
            int i = context.getApplicationInfo().icon;
            if (i == 0) {
                builder.setSmallIcon(R.drawable.deal_ic_music);
            } else {
                builder.setSmallIcon(i);
            }
        } else {
            builder.setSmallIcon(R.drawable.deal_ic_music);
        }
        
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        
        // Together with FLAG_NO_CLEAR at the end, this keeps the notification after a tap and
        // after clear-all.
        builder.setAutoCancel(false);
        
        if (!TextUtils.isEmpty(null)) {
            builder.setTicker(null);
        }
        
        builder.setContent(views);
        
        Notification notification = null;
        
        // An empty id returns before anything is built or registered.
        if (TextUtils.isEmpty(data)) {
            return null;
        } else if (ChannelSupport.canUseChannels(context)) {
            if (!TextUtils.isEmpty(data)) {
                if (ChannelSupport.canUseChannels(context)) {
                    NotificationChannel notificationChannelCompat = null;
                    
                    // NotificationChannel exists only from API 26. canUseChannels has already
                    // required this, so the check guards the class reference.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Branches are tried in order and the first matching id wins. A channel's
                        // id is the same string the builder was created with, so posted
                        // notifications land in it.
                        if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                            notificationChannelCompat = new NotificationChannel(data,
                                    context.getApplicationContext().getResources().getString(R.string.notification_rubbish_clean_channel_name),
                                    NotificationManager.IMPORTANCE_LOW);
                            notificationChannelCompat.setDescription(
                                    context.getApplicationContext().getResources().getString(R.string.notification_rubbish_clean_channel_description));
                        } else if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                            notificationChannelCompat = new NotificationChannel(data,
                                    context.getApplicationContext().getResources().getString(R.string.notification_file_tran_channel_name),
                                    NotificationManager.IMPORTANCE_LOW);
                            notificationChannelCompat.setDescription(context.getApplicationContext().getResources().getString(R.string.notification_file_tran_channel_description));
                            // The legacy path gives this id vibration through DEFAULT_VIBRATE,
                            // added after build.
                            notificationChannelCompat.enableVibration(true);
                        } else if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                            notificationChannelCompat = new NotificationChannel(data,
                                    context.getApplicationContext().getResources().getString(R.string.notification_media_channel_name),
                                    NotificationManager.IMPORTANCE_LOW);
                            notificationChannelCompat.setDescription(context.getApplicationContext().getResources().getString(R.string.notification_media_channel_description));
                            // Shows the full notification on the lock screen for this channel.
                            notificationChannelCompat.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        } else if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                            notificationChannelCompat = new NotificationChannel(data,
                                    context.getApplicationContext().getResources().getString(R.string.notification_optimize_recommendation_channel_name),
                                    NotificationManager.IMPORTANCE_MIN);
                            notificationChannelCompat.setDescription(context.getApplicationContext().getResources().getString(R.string.notification_optimize_recommendation_channel_description));
                            // This id gets the lowest importance of the four and no launcher
                            // badge.
                            notificationChannelCompat.setShowBadge(false);
                        }
                    }
                    
                    // An id matching no branch leaves the channel null, so nothing is registered
                    // or built.
                    if (notificationChannelCompat == null) {
                        return null;
                    } else {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decryptString(""));
                        if (notificationManager == null) {
                            return null;
                        }
                        
                        // The channel is registered before build() so it exists when the caller
                        // posts the notification.
                        notificationManager.createNotificationChannel(notificationChannelCompat);
                        notification = builder.build();
                    }
                } else {
                    notification = builder.build();
                }
            }
        } else if (!TextUtils.isEmpty(data) && !ChannelSupport.canUseChannels(context)) {
            // Below API 16 no branch runs, notification stays null and the method returns null.
            if (Build.VERSION.SDK_INT >= 16) {
                if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                    builder.setPriority(Notification.PRIORITY_LOW);
                    notification = builder.build();
                } else if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                    builder.setPriority(Notification.PRIORITY_LOW);
                    notification = builder.build();
                    // defaults is changed on the built Notification because the builder is not
                    // touched here.
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                } else if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                    builder.setPriority(Notification.PRIORITY_LOW);
                    // Lock-screen visibility is set on the builder only from API 21.
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder.setVisibility(1);
                    }
                    notification = builder.build();
                } else if (TextUtils.equals(StringDecoder.decryptString(""), data)) {
                    builder.setPriority(Notification.PRIORITY_MIN);
                    notification = builder.build();
                }
            }
        }
        
        // Reached with null when a legacy id matches nothing or the API level is below 16.
        if (notification == null) {
            return null;
        }
        
        // Stops clear-all and swipe from removing the notification, so only code can cancel it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }
}
