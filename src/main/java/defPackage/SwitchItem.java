/*
 * Builds the row in code: a weighted text column, then a small red badge, then a switch. The title
 * comes from the layout's android:text, below it a summary. The switch stays hidden until a caller
 * uses the row for an on/off setting. The switch takes no touches itself, so the whole row is the
 * click target.
 */
package defPackage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A settings row: title, summary, a dot marking something new, and a switch for the on/off settings. */
public class SwitchItem extends LinearLayout {
    private final TextView titleView;
    private final TextView summaryView;
    private final View badgeView;
    private final Switch switchView;

    public SwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels. At density 2 that is 32px on the sides, 16px above and below, and a 16px
        // square badge.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setClickable(true);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(array.getText(0));
        // Arrays from obtainStyledAttributes must be recycled once read.
        array.recycle();
        summaryView = new TextView(context);
        summaryView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(summaryView);
        // Zero width with weight 1 lets the texts take all the space the badge and switch leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        badgeView = new View(context);
        badgeView.setBackgroundColor(Color.RED);
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(padding / 2, padding / 2));

        switchView = new Switch(context);
        switchView.setClickable(false);
        switchView.setFocusable(false);
        switchView.setVisibility(GONE);
        addView(switchView);
    }

    public void setChecked(boolean checked) {
        // Showing the switch here turns the row into a toggle row. A change of state also calls a
        // listener set by setOnCheckedChangeListener.
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        // Reads the switch even while it is hidden, where it stays false unless set.
        return switchView.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(summary == null || summary.length() == 0 ? GONE : VISIBLE);
    }

    /** Marks the row with a dot, e.g. when a newer version is out. */
    public void setActive(boolean active) {
        badgeView.setVisibility(active ? VISIBLE : GONE);
    }

    /** Light text on the dark background of the night theme. */
    public void setVibrate(boolean night) {
        titleView.setTextColor(night ? Color.WHITE : Color.BLACK);
        summaryView.setTextColor(night ? Color.LTGRAY : Color.DKGRAY);
    }
}
