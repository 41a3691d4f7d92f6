/*
 * A prompt dialog with a title, a message, and close, share and confirm actions; its texts are
 * chosen by the autoDismiss flag. The constructor inflates the layout and wires the clicks. When
 * autoDismiss is set, it also sends message 1 to dismissHandler so the dialog closes itself after
 * 6000 ms. Share shows a ConfirmDialog2 built from the text given to the constructor, and confirm
 * opens NoVideoDialog. Close, share and confirm each log an analytics event and dismiss this
 * dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PromptDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = StringDecoder.decryptString("");
    private boolean autoDismiss;
    private Context context;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView messageView;
    private ImageView closeView;
    private ImageView iconView;
    private TextView shareView;
    private TextView confirmView;
    private ConfirmDialog2 shareDialog;
    private String text = "";
    private String subtitle = "";
    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * dialog. Only what == 1, the value the constructor sends, triggers dismiss.
     */
    private Handler dismissHandler = new Handler() {
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                PromptDialog.this.dismiss();
            }
        }
    };

    @SuppressLint({"ClickableViewAccessibility"})
    private PromptDialog(Context context, String t) {
        super(context, 2131624470);
        setContentView(2131427576);
        this.text = t;
        this.context = context;
        this.contentLayout = (LinearLayout) findViewById(2131231362);
        // contentLayout gets this listener too, but its id matches no branch in onClick, so taps
        // on it fall through without effect.
        this.contentLayout.setOnClickListener(this);
        this.titleView = (TextView) findViewById(2131231157);
        this.messageView = (TextView) findViewById(2131231145);
        this.closeView = (ImageView) findViewById(2131231143);
        this.closeView.setOnClickListener(this);
        this.iconView = (ImageView) findViewById(2131231559);
        this.shareView = (TextView) findViewById(2131231347);
        this.confirmView = (TextView) findViewById(2131231131);
        this.confirmView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        // The autoDismiss flag picks between two pairs of title and message resources.
        if (this.autoDismiss) {
            this.titleView.setText(2131558557);
            this.messageView.setText(2131558554);
        } else {
            this.titleView.setText(2131558564);
            this.messageView.setText(2131558563);
        }
        // The handler is initialized inline, so in practice the autoDismiss flag alone decides
        // whether the 6000 ms dismiss is scheduled.
        if (!(this.dismissHandler == null || !this.autoDismiss)) {
            this.dismissHandler.sendEmptyMessageDelayed(1, 6000);
        }
        Window w = getWindow();
        if (w != null) {
            w.setGravity(17);
            w.setLayout(DialogManager.getScreenWidth(this.context), -2);
        }
    }

    public PromptDialog(Context context, String t, byte b) {
        this(context, t);
    }

    /**
     * On share, the ConfirmDialog2 is built and shown before this dialog is dismissed, and it is
     * kept in shareDialog. On close, the logged value is picked by autoDismiss after the dismiss.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id != 2131231131) {
            if (id == 2131231143) {
                dismiss();
                Analytics.logClick(StringDecoder.decryptString(""), StringDecoder.decryptString(this.autoDismiss ? "" : ""));
            } else if (id == 2131231347) {
                this.shareDialog = new ConfirmDialog2(this.context, (byte) 0).showTitle().setLink(this.text).setIcon().setSubtitle();
                DialogManager.show(this.shareDialog);
                Analytics.logEvent(StringDecoder.decryptString(""), this.text);
                dismiss();
            }
        } else {
            Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            NoVideoDialog.show(this.context, StringDecoder.decryptString(""));
            dismiss();
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
