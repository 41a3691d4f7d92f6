package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The icon of a native ad in the app's ad layouts. */
public class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
