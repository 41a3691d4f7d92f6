package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The main image of a native ad in the app's ad layouts. */
public class BannerImageView extends ImageView {
    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
