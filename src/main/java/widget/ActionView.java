package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The call-to-action view of the app's native ad layouts. */
public class ActionView extends TextView {
    public ActionView(Context context) {
        super(context);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
