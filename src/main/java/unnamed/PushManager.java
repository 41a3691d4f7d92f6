/*
 * Shows push messages either as a notification via NotificationHelper or as PushMessageActivity
 * driven through a Handler message loop. Message 100 launches the activity when the device is
 * unlocked with the screen on, and otherwise forwards to 200. Message 200 stores the push as JSON
 * in RemotePrefs. Message 300, sent on screen-on, reloads that JSON and reschedules 100 after 3
 * seconds. showPush loads an image with Glide before posting and advances a stored notification id
 * counter.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belsarex.push.PushActivityInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belsarex.push.PushMessageBody;

import defPackage.PushMessageActivity;

public class PushManager implements ScreenListener {
    private static final String TAG = StringDecoder.decryptString("");
    public static final String EXTRA_PUSH_INFO = StringDecoder.decryptString("");
    public static final String KEY_ENABLED = StringDecoder.decryptString("");
    static final String PREF_KEY_PUSH = StringDecoder.decryptString("");
    private static PushManager instance = null;
    public Context context;
    public Handler handler;
    PushActivityInfo pendingInfo;
    private NotificationHelper notificationHelper = null;

    private PushManager(Context context) {
        this.context = context;
        // The started HandlerThread is not tied to the handler below. The no-argument Handler
        // binds to the looper of the thread calling the constructor, and that thread must have one
        // or construction throws.
        new HandlerThread(StringDecoder.decryptString("")).start();
        this.handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                int what = message.what;
                // Only what values 100, 200 and 300 do anything. Any other message is ignored.
                if (what != 100) {
                    if (what != 200) {
                        if (what == 300) {
                            // An empty stored value skips parsing. Unparseable JSON yields null,
                            // and then nothing is scheduled.
                            String keptJson = RemotePrefs.getString3(PushManager.this.context, StringDecoder.decryptString(""), PREF_KEY_PUSH, "");
                            PushActivityInfo pushActivityInfo = TextUtils.isEmpty(keptJson) ? null : parseKept(keptJson);
                            if (pushActivityInfo != null) {
                                PushManager.this.handler.removeMessages(100);
                                // Removing pending 100 messages first means only the latest kept
                                // push is scheduled. The 3000 ms delay gives the unlock a chance
                                // to finish before the keyguard check runs again.
                                PushManager.this.handler.sendMessageDelayed(PushManager.this.handler.obtainMessage(100, pushActivityInfo), 3000L);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Screen was locked or off: keep the info for a later attempt
                    PushActivityInfo info = (PushActivityInfo) message.obj;
                    RemotePrefs.putString(PushManager.this.context, StringDecoder.decryptString(""), PREF_KEY_PUSH, JSON.toJSONString(info));
                    return;
                }
                PushActivityInfo info = (PushActivityInfo) message.obj;
                if (info != null) {
                    PushManager.this.pendingInfo = info;
                    // The activity launches only when the keyguard is not active and the screen is
                    // on. Otherwise the push goes to message 200 to be kept.
                    if (!((KeyguardManager) PushManager.this.context.getSystemService(StringDecoder.decryptString(""))).inKeyguardRestrictedInputMode() && ((PowerManager) PushManager.this.context.getSystemService(StringDecoder.decryptString(""))).isScreenOn()) {
                        PushActivityInfo pending = PushManager.this.pendingInfo;
                        Intent intent = new Intent(PushManager.this.context, PushMessageActivity.class);
                        intent.putExtra(EXTRA_PUSH_INFO, pending);
                        // 268959744 combines FLAG_ACTIVITY_NEW_TASK, required when starting from a
                        // non-activity context, with FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
                        intent.setFlags(268959744);
                        PushManager.this.context.startActivity(intent);
                        // Clearing the stored JSON after launch stops a later screen-on from
                        // showing the same push again.
                        RemotePrefs.putString(PushManager.this.context, StringDecoder.decryptString(""), PREF_KEY_PUSH, "");
                        return;
                    }
                    PushActivityInfo pending = PushManager.this.pendingInfo;
                    // Only the newest deferred push is kept; an earlier unhandled 200 is
                    // discarded.
                    PushManager.this.handler.removeMessages(200);
                    PushManager.this.handler.sendMessage(PushManager.this.handler.obtainMessage(200, pending));
                }
            }
        };
    }

    /** The kept push, or null when what is kept is not one. */
    private static PushActivityInfo parseKept(String json) {
        try {
            return JSON.parseObject(json, PushActivityInfo.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The screen is on: a kept push is shown now. */
    @Override
    public void onScreenOn() {
        // Drops duplicate screen-on requests so only one reload of the kept push is queued.
        handler.removeMessages(300);
        handler.sendMessage(handler.obtainMessage(300));
    }

    /** A push that comes while the screen is off is kept by the showing step itself. */
    @Override
    public void onScreenOff() {
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void showPush(final PushActivityInfo pushActivityInfo) {
        if (pushActivityInfo == null) {
            return;
        }
        if (this.notificationHelper == null) {
            this.notificationHelper = new NotificationHelper(this.context);
        }
        final PushMessageBody pushMessageBody = pushActivityInfo.getPushMessageBody();
        // Reads the next notification id, starting at 120000 when none is stored. It is written
        // back as id + 1 below, so the first call uses 120000 and stores 120001.
        final int notificationId = RemotePrefs.getInt3(this.context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), 120000);
        boolean hasBigImage = PushMessageUtils.hasBigImage(pushMessageBody);
        // Falls back to the icon URL when there is no big image. The hasBigImage flag still tells
        // the helper which layout path to take.
        String bigImage = hasBigImage ? pushMessageBody.getBigImage() : pushMessageBody.getIcon();
        if (TextUtils.isEmpty(bigImage)) {
            // With no URL, the bundled default icon is decoded and shown right away.
            this.notificationHelper.show(pushActivityInfo.getMessageId(), notificationId, pushMessageBody, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_app_icon), hasBigImage);
        } else {
            final boolean useBigImage = hasBigImage;
            // Glide loads asynchronously, so the notification is posted later from the callback
            // with the captured id. The id counter and the analytics call below run before the
            // image arrives. A failed load still posts, using the default icon.
            Glide.with(this.context.getApplicationContext()).load(bigImage).asBitmap().into(new SimpleTarget() {
                @Override
                public final void onResourceReady(Object obj, GlideAnimation imageAnimation) {
                    Bitmap bitmap = (Bitmap) obj;
                    PushManager.this.notificationHelper.show(pushActivityInfo.getMessageId(), notificationId, pushMessageBody, bitmap, useBigImage);
                }

                @Override
                public final void onLoadFailed(Exception exc, Drawable drawable) {
                    super.onLoadFailed(exc, drawable);
                    PushManager.this.notificationHelper.show(pushActivityInfo.getMessageId(), notificationId, pushMessageBody, BitmapFactory.decodeResource(PushManager.this.context.getResources(), R.drawable.default_app_icon), useBigImage);
                }
            });
        }
        RemotePrefs.putInt(this.context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), notificationId + 1);
        Analytics.logPushEvent(pushActivityInfo.getMessageId(), StringDecoder.decryptString(""), pushMessageBody.getMessageType() + "", pushMessageBody.getContentId(), pushMessageBody.getUserGroupId());
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public final boolean isEnabled() {
        return RemotePrefs.getBoolean3(this.context, StringDecoder.decryptString(""), KEY_ENABLED, true);
    }
}
