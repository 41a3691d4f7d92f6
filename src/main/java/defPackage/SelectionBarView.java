/*
 * A selection bar with a select-all checkbox, a count label, an icon and an action label, all
 * sending clicks to one handler. The checkbox and the count toggle a local selected flag, mirror
 * it on the checkbox and report it through onSelectionChanged. The icon and the action label call
 * onActionClick. setIsSelectedAll lets the owner set the flag and the checkbox without any
 * callback.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.EditTextHelper;

public class SelectionBarView extends LinearLayout implements View.OnClickListener {

    public Context context;
    private CheckBox checkBox;
    ImageView iconView;
    public TextView countView;
    private TextView actionView;
    /**
     * The source for the checkbox state: onClick toggles it and setIsSelectedAll overwrites it.
     */
    private boolean selected;
    private SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(boolean selectedAll);
        void onActionClick();
    }

    public SelectionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(2131427425, this);
        this.checkBox = (CheckBox) findViewById(2131231410);
        this.iconView = (ImageView) findViewById(2131230906);
        this.countView = (TextView) findViewById(2131231413);
        this.countView.setOnClickListener(this);
        this.actionView = (TextView) findViewById(2131231598);
        this.checkBox.setOnClickListener(this);
        this.countView.setOnClickListener(this);
        this.iconView.setOnClickListener(this);
        this.actionView.setOnClickListener(this);
        EditTextHelper.getInstance(context).applyStyle(this.checkBox, true);
    }

    public void setSelectedCountText(String text) {
        if (this.countView != null) {
            this.countView.setText(text);
        }
    }

    public void setViewClickListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setIsSelectedAll(boolean isSelectedAll) {
        // No listener call is made here, so state pushed from outside does not come back as a
        // selection change.
        this.selected = isSelectedAll;
        if (this.checkBox == null) {
            return;
        }
        this.checkBox.setChecked(isSelectedAll);
    }

    @Override
    public void onClick(View v) {
        // The case values must match the ids looked up in the constructor. Any other id returns
        // without effect.
        switch (v.getId()) {
            case 2131230906:
            case 2131231598:
                if (this.listener != null) {
                    this.listener.onActionClick();
                    return;
                }
                return;
            case 2131231410:
                break;
            case 2131231413:
                break;
            default:
                return;
        }
        // The CheckBox has already toggled itself on click, so setting it from the flag keeps both
        // in step. For example, with selected false, a tap on the count makes selected true,
        // checks the box and sends true to the listener.
        this.selected = !this.selected;
        this.checkBox.setChecked(this.selected);
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.selected);
        }
    }

    public final void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            // Tints the icon with one of two color resources, picked by the mode.
            this.iconView.setColorFilter(this.context.getResources().getColor(2131034313));
        } else {
            this.iconView.setColorFilter(this.context.getResources().getColor(2131034341));
        }
    }
}
