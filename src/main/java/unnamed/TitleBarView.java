/*
 * A LinearLayout title bar that inflates a layout with a title, an icon and an indicator image,
 * and has setters for each of them. The constructor rescales the icon's layout size according to
 * the screen height reported by DialogManager.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleBarView extends LinearLayout {

    private Context context;
    private TextView titleText;
    private ImageView iconImage;
    private ImageView indicatorImage;

    public TitleBarView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(2131427465, this);
        this.titleText = (TextView) findViewById(2131231135);
        this.iconImage = (ImageView) findViewById(2131231134);
        this.indicatorImage = (ImageView) findViewById(2131231137);
        // Above 2160 the height is scaled by 0.9 and the width set to 0.9 of the new height, so
        // 100 becomes height 90 and width 81. Above 1920 only the height grows, by 1.2. Neither
        // range overlaps the 800-or-below case, so at most one adjustment applies.
        if (DialogManager.getScreenHeight(this.context) > 2160) {
            ViewGroup.LayoutParams layoutParams = this.iconImage.getLayoutParams();
            layoutParams.height = (int) (((double) layoutParams.height) * 0.9d);
            layoutParams.width = (int) (((double) layoutParams.height) * 0.9d);
            this.iconImage.setLayoutParams(layoutParams);
        } else if (DialogManager.getScreenHeight(this.context) > 1920) {
            ViewGroup.LayoutParams layoutParams = this.iconImage.getLayoutParams();
            layoutParams.height = (int) (((double) layoutParams.height) * 1.2d);
            this.iconImage.setLayoutParams(layoutParams);
        }
        // At 800 or below the same pattern uses 0.6, so a height of 100 becomes height 60 and
        // width 36.
        if (DialogManager.getScreenHeight(this.context) <= 800) {
            ViewGroup.LayoutParams layoutParams = this.iconImage.getLayoutParams();
            layoutParams.height = (int) (((double) layoutParams.height) * 0.6d);
            layoutParams.width = (int) (((double) layoutParams.height) * 0.6d);
            this.iconImage.setLayoutParams(layoutParams);
        }
    }

    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * Hiding uses visibility 4 (INVISIBLE), so the title keeps its space in the layout.
     */
    public final void setTitleVisible(boolean visible) {
        if (visible) {
            this.titleText.setVisibility(0);
        } else {
            this.titleText.setVisibility(4);
        }
    }

    public final void setImage(int resId) {
        this.iconImage.setImageResource(resId);
    }

    public final void setIndicatorImage(int resId) {
        this.indicatorImage.setImageResource(resId);
    }
}
