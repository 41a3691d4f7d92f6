/*
 * A LinearLayout that inflates a row holding a text label, a main image and an indicator image,
 * and scales the main image by screen height once, at construction. Afterwards the setters change
 * only the text or the image resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleView extends LinearLayout {
    private Context context;
    private ImageView image;
    private ImageView indicator;
    private TextView titleText;

    public TitleView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(2131427464, this);
        this.titleText = (TextView)this.findViewById(2131231117);
        this.image = (ImageView)this.findViewById(2131231116);
        this.indicator = (ImageView)this.findViewById(2131231137);
        // Tiers by DialogManager.getScreenHeight: above 2160 the image shrinks in both dimensions;
        // above 1920 only its height grows by 20% and the width stays as laid out.
        if (DialogManager.getScreenHeight(this.context) > 2160) {
            ViewGroup.LayoutParams params = this.image.getLayoutParams();
            double size = (double)params.height;
            Double.isNaN(size);
            // The width comes from the new height, not the old width: a height of 100 becomes 90
            // and the width becomes 81.
            params.height = (int)(size * 0.9D);
            size = (double)params.height;
            Double.isNaN(size);
            params.width = (int)(size * 0.9D);
            this.image.setLayoutParams(params);
        } else if (DialogManager.getScreenHeight(this.context) > 1920) {
            ViewGroup.LayoutParams params = this.image.getLayoutParams();
            double size = (double)params.height;
            Double.isNaN(size);
            params.height = (int)(size * 1.2D);
            this.image.setLayoutParams(params);
        }

        // An independent check, not part of the chain above. At 800 or less the height scales by
        // 0.6 and the width becomes 0.6 of that new height, so 100 becomes 60 and 36.
        if (DialogManager.getScreenHeight(this.context) <= 800) {
            ViewGroup.LayoutParams params = this.image.getLayoutParams();
            double size = (double)params.height;
            Double.isNaN(size);
            params.height = (int)(size * 0.6D);
            size = (double)params.height;
            Double.isNaN(size);
            params.width = (int)(size * 0.6D);
            this.image.setLayoutParams(params);
        }

    }

    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    public final void setImage(int resId) {
        this.image.setImageResource(resId);
    }

    public final void setIndicatorImage(int resId) {
        this.indicator.setImageResource(resId);
    }
}
