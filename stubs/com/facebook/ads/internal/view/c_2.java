// Stand-in for the Facebook Audience Network SDK's carousel card: an image, title, subtitle and button in a plain column.
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks image, title, subtitle and button vertically in that order; the card itself serves as the
 * ad contents view.
 */
public class c_2 extends LinearLayout implements com.facebook.ads.internal.t.f {
    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button button;

    public c_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        image = new ImageView(context);
        title = new TextView(context);
        subtitle = new TextView(context);
        button = new Button(context);
        addView(image);
        addView(title);
        addView(subtitle);
        addView(button);
    }

    public View getImageCardView() {
        return image;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    @Override
    public View getAdContentsView() {
        return this;
    }
}
