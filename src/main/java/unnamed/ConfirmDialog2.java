/*
 * A dialog that shows a title, an icon, a message and an underlined link, and closes when one of
 * its two clickable views is tapped. The private constructor inflates a fixed layout, wires the
 * click handler and sizes the window. Chainable setters fill the views, and each one returns the
 * same instance. PromptDialog chains showTitle, setLink, setIcon and setSubtitle, then hands the
 * result to DialogManager.show.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.R;

public final class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    public static final String TAG = StringDecoder.decryptString("");
    private Listener listener;
    private Context context;
    private TextView confirmView;
    private ImageView iconView;
    private TextView messageView;
    private TextView titleView;
    private TextView linkView;

    public interface Listener {
    }

    /**
     * Reached only through the public byte constructor, which ignores its byte. The window width
     * comes from DialogManager.getScreenWidth, and the height argument -2 makes the window wrap
     * its content.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private ConfirmDialog2(Context context) {
        super(context, 2131624470);
        setContentView(2131427525);
        this.context = context;
        this.confirmView = (TextView) findViewById(2131231294);
        this.iconView = (ImageView) findViewById(2131231166);
        this.messageView = (TextView) findViewById(2131231241);
        this.confirmView.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.title_view);
        this.linkView = (TextView) findViewById(2131231648);
        findViewById(2131230905).setOnClickListener(this);
        setCancelable(true);
        Window w = getWindow();
        if (w != null) {
            w.setGravity(17);
            w.setLayout(DialogManager.getScreenWidth(this.context), -2);
        }
    }

    public ConfirmDialog2(Context context, byte b) {
        this(context);
    }

    /**
     * The link must be non-null because its length is read. The UnderlineSpan covers the whole
     * string, from 0 to link.length(). The link is also logged through Analytics before this
     * instance is returned.
     */
    public final ConfirmDialog2 setLink(String link) {
        SpannableString content = new SpannableString(link);
        content.setSpan(new UnderlineSpan(), 0, link.length(), 0);
        this.linkView.setText(content);
        Analytics.logLink(StringDecoder.decryptString(""), link);
        return this;
    }

    public final ConfirmDialog2 setSubtitle() {
        this.messageView.setText(2131558570);
        return this;
    }

    public final ConfirmDialog2 setIcon() {
        this.iconView.setImageResource(2131165435);
        return this;
    }

    /**
     * The title is made visible before its text resource is applied, so the title only appears on
     * dialogs built with this call.
     */
    public final ConfirmDialog2 showTitle() {
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(2131558571);
        return this;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view 2131230905 always dismisses. The confirm view dismisses only while listener is
     * null. Any other id returns without doing anything.
     */
    public final void onClick(View v) {
        int id = v.getId();
        if (id != 2131230905) {
            if (id != 2131231294) {
                return;
            }
            if (this.listener != null) {
                return;
            }
        }
        DialogManager.dismiss(this);
    }
}
