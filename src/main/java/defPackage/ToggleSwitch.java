package defPackage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Switch;

/** The on/off switch of a menu card's toggle row; it only shows the state, a tap goes to the row. */
public class ToggleSwitch extends Switch {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }

    public void setHighlighted(boolean highlighted) {
        setThumbTintList(highlighted ? ColorStateList.valueOf(Color.WHITE) : null);
    }
}
