package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The call-to-action button of the app's native ad layouts. */
public class ActionButtonView extends TextView {
    public ActionButtonView(Context context) {
        super(context);
    }

    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
