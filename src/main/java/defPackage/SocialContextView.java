package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The social context line (advertiser) of a native ad in the app's ad layouts. */
public class SocialContextView extends TextView {
    public SocialContextView(Context context) {
        super(context);
    }

    public SocialContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
