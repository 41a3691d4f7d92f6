/*
 * Displays one push message as a popup: the PushActivityInfo parcelable in the launch intent
 * supplies the message body, whose title, image and type fill the layout. A Handler message with
 * code 100 drives dismissal; it is scheduled when the popup is created, and taps on the action
 * text or the container send it at once. Every route ends in dismiss, which cancels pending 100
 * messages and finishes, handing the message to PushManager when its argument is true. The landing
 * page button logs an analytics event and the open button starts MainActivity for types 1100 and
 * 1300; both then dismiss without handing the message on.
 */
package defPackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsarex.push.PushActivityInfo;
import com.belsarex.push.PushMessageBody;
import com.bumptech.glide.Glide;

import unnamed.Analytics;
import unnamed.PushManager;
import unnamed.PushMessageUtils;
import unnamed.StringDecoder;
import unnamed.ThemedActivity;

public class PushMessageActivity extends ThemedActivity {

    private PushMessageBody messageBody;
    private PushActivityInfo activityInfo;
    private static final String TAG = StringDecoder.decryptString("");
    /**
     * Package-visible so BigImageTarget can set the loaded bitmap or the fallback icon into it.
     */
    ImageView bigImageView;
    private ImageView badgeView;
    private TextView titleView;
    private TextView actionView;
    private TextView openButton;
    private FrameLayout containerLayout;
    private LinearLayout actionLayout;
    /**
     * Any message it receives dismisses and forwards the message to PushManager; all sends here
     * use code 100, and onDestroy nulls the field, which is why other uses check for null.
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            PushMessageActivity.this.dismiss(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInfo = (PushActivityInfo) getIntent().getParcelableExtra(StringDecoder.decryptString(""));
        // Without the extra or its body there is nothing to show; dismiss(false) never reads
        // activityInfo, so it also works while that is still null.
        if (activityInfo == null) {
            dismiss(false);
            return;
        }
        this.messageBody = activityInfo.getPushMessageBody();
        if (messageBody == null) {
            dismiss(false);
            return;
        }
        setContentView(R.layout.activity_push_message);
        this.containerLayout = (FrameLayout) findViewById(R.id.push_message_content);
        this.bigImageView = (ImageView) findViewById(R.id.push_message_big_image);
        this.titleView = (TextView) findViewById(R.id.push_message_title);
        this.actionView = (TextView) findViewById(R.id.push_message_action);
        this.openButton = (TextView) findViewById(R.id.push_message_open);
        this.badgeView = (ImageView) findViewById(R.id.push_message_badge);
        this.actionLayout = (LinearLayout) findViewById(R.id.push_message_landing_page_button_layout);
        // The badge is revealed for every type except 1100.
        if (this.messageBody.getMessageType() != 1100) {
            badgeView.setVisibility(View.VISIBLE);
        }
        PushMessageBody body = this.messageBody;
        String bigImage;
        // The big image is preferred and the icon is the fallback; if the chosen one is empty, the
        // launcher icon is set directly with no Glide load.
        if (PushMessageUtils.hasBigImage(body)) {
            bigImage = body.getBigImage();
        } else {
            bigImage = body.getIcon();
        }
        if (!TextUtils.isEmpty(bigImage)) {
            // The load is tied to the application context rather than this activity, and its
            // result arrives later in BigImageTarget.
            Glide.with(getApplicationContext()).load(bigImage).asBitmap().into(new BigImageTarget(this));
        } else {
            this.bigImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        }
        this.titleView.setText(body.getTitle());
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PushMessageBody body;
                switch (PushMessageActivity.this.messageBody.getMessageType()) {
                    case 1100:
                        body = PushMessageActivity.this.messageBody;
                        StringDecoder.decryptString("");
                        break;
                    case 1300:
                        body = PushMessageActivity.this.messageBody;
                        StringDecoder.decryptString("");
                        break;
                    default:
                        break;
                }
                // Logs the tap with the message id, the type as a string, the content id and the
                // user group id, then closes without forwarding the message.
                Analytics.trackEvent(PushMessageActivity.this.activityInfo.getMessageId(), StringDecoder.decryptString(""), "" + PushMessageActivity.this.messageBody.getMessageType(), PushMessageActivity.this.messageBody.getContentId(), PushMessageActivity.this.messageBody.getUserGroupId());
                PushMessageActivity.this.dismiss(false);
            }
        });
        this.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent;
                PushMessageBody body;
                // Only types 1100 and 1300 open MainActivity; any other type just closes the
                // popup.
                switch (PushMessageActivity.this.messageBody.getMessageType()) {
                    case 1100:
                        intent = new Intent(PushMessageActivity.this, MainActivity.class);
                        PushMessageActivity.this.startActivity(intent);
                        body = PushMessageActivity.this.messageBody;
                        StringDecoder.decryptString("");
                        break;
                    case 1300:
                        intent = new Intent(PushMessageActivity.this, MainActivity.class);
                        PushMessageActivity.this.startActivity(intent);
                        body = PushMessageActivity.this.messageBody;
                        StringDecoder.decryptString("");
                        break;
                    default:
                        break;
                }
                PushMessageActivity.this.dismiss(false);
            }
        });
        this.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Removing before sending keeps at most one pending dismissal across repeated taps
                // and replaces the five-second timer with an immediate one.
                PushMessageActivity.this.dismissHandler.removeMessages(100);
                PushMessageActivity.this.dismissHandler.sendEmptyMessage(100);
            }
        });
        this.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PushMessageActivity.this.dismissHandler.removeMessages(100);
                PushMessageActivity.this.dismissHandler.sendEmptyMessage(100);
            }
        });
        // Auto-dismiss after five seconds
        if (this.dismissHandler != null) {
            this.dismissHandler.removeMessages(100);
            this.dismissHandler.sendEmptyMessageDelayed(100, 5000);
        }
        // Records the display using the same id, type, content and user group fields as the
        // landing page tap.
        Analytics.trackEvent(this.activityInfo.getMessageId(), StringDecoder.decryptString(""), "" + this.messageBody.getMessageType(), this.messageBody.getContentId(), this.messageBody.getUserGroupId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out is treated like the timeout: the message is handed to PushManager before
        // finishing.
        dismiss(true);
    }

    /**
     * The pending 100 message is cancelled first so the handler cannot call dismiss a second time
     * after finish; goToPushDrawer decides whether PushManager.showPush receives the message.
     */
    private void dismiss(boolean goToPushDrawer) {
        if (this.dismissHandler != null) {
            this.dismissHandler.removeMessages(100);
        }
        if (goToPushDrawer) {
            PushManager.getInstance(this).showPush(this.activityInfo);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dismissHandler != null) {
            this.dismissHandler.removeMessages(100);
            // With the field null, a later dismiss call skips the handler entirely.
            this.dismissHandler = null;
        }
    }

}
