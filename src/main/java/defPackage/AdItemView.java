/*
 * Ad row whose child views are built in code: a FrameLayout holding one ImageView, and a vertical
 * LinearLayout with a title above a body text. Both are added straight to this FrameLayout, so
 * they share its top-left corner, and the content layout, added later, is drawn over the image
 * layout.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DownloadTaskImpl;

/** The ad row of the downloads list: a picture-only layout, or a title and text. */
public class AdItemView extends FrameLayout {
    /**
     * Public and left null by the constructor; only code outside this class sets it.
     */
    public DownloadTaskImpl boundItem;
    public final FrameLayout imageLayout;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView bodyText;

    public AdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLayout = new FrameLayout(context);
        imageLayout.addView(new ImageView(context));
        addView(imageLayout);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(context);
        bodyText = new TextView(context);
        contentLayout.addView(titleText);
        contentLayout.addView(bodyText);
        addView(contentLayout);
    }
}
