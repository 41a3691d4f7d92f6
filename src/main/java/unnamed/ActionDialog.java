/*
 * Builds a vertical layout in code: a close button, a title and two action rows. The action rows
 * stay hidden until their setters give them a label and a listener. The content is attached only
 * in setupLayout, which also applies the night or day colours fixed in the constructor, so
 * setupLayout must run before the dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A prompt with a title, a close button and two actions (e.g. continue, or go to the download manager). */
public class ActionDialog extends Dialog {
    private final boolean night;
    private final LinearLayout root;
    private final ImageView closeButton;
    private final TextView titleView;
    private final TextView primaryButton;
    private final TextView secondaryButton;

    public ActionDialog(Activity activity, boolean night) {
        super(activity);
        this.night = night;
        // Must come before any content is set, as Android requires of window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        closeButton = new ImageView(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // By default the close button only dismisses. setOnCloseClickListener replaces this, so a
        // new listener must dismiss the dialog itself if needed.
        closeButton.setOnClickListener(v -> dismiss());
        root.addView(closeButton);
        titleView = add(activity);
        primaryButton = add(activity);
        secondaryButton = add(activity);
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
    }

    private TextView add(Activity activity) {
        TextView view = new TextView(activity);
        // Raw pixels, not density-scaled like the 16dp outer padding.
        view.setPadding(8, 8, 8, 8);
        root.addView(view);
        return view;
    }

    /**
     * Only the resource-id overload is sent to the title row. setTitle with a CharSequence still
     * goes to Dialog's own window title.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setupLayout() {
        applyTheme();
        setContentView(root);
    }

    /** Colours for the day or night style. */
    public void applyTheme() {
        int text = night ? Color.WHITE : Color.BLACK;
        root.setBackgroundColor(night ? Color.DKGRAY : Color.WHITE);
        titleView.setTextColor(text);
        primaryButton.setTextColor(text);
        secondaryButton.setTextColor(text);
    }

    /**
     * Calling it again replaces the label and the listener.
     */
    public void setPrimaryButton(int labelId, View.OnClickListener listener) {
        primaryButton.setText(labelId);
        primaryButton.setOnClickListener(listener);
        primaryButton.setVisibility(View.VISIBLE);
    }

    public void setSecondaryButton(int labelId, View.OnClickListener listener) {
        secondaryButton.setText(labelId);
        secondaryButton.setOnClickListener(listener);
        secondaryButton.setVisibility(View.VISIBLE);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
