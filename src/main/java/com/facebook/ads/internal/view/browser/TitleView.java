/*
 * Stacks a title line above a subtitle line. Both lines are single-line, cut off with an ellipsis
 * at the end, and hidden until they get text. setTitle shows its text as given. setSubtitle parses
 * its argument as a URI, shows only the host, and puts a padlock icon at the start when the scheme
 * equals a fixed string. Empty or null input to either setter clears and hides that line, so the
 * vertical layout shrinks to whatever remains.
 */
package com.facebook.ads.internal.view.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.util.image.ImageType;
import com.facebook.ads.internal.util.image.ImageUtils;

import unnamed.StringDecoder;

/**
 * Simple browser title/url view.
 */
@TargetApi(19)
public class TitleView extends LinearLayout {

    private TextView titleText;
    private TextView subtitleText;
    /**
     * Built on first use by getPadlockDrawable and then reused for later subtitles.
     */
    private Drawable padlockDrawable;

    public TitleView(Context context) {
        super(context);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(getContext());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setEllipsize(TruncateAt.END);
        titleText.setSingleLine(true);
        titleText.setVisibility(View.GONE);
        addView(titleText, titleLayoutParams);

        subtitleText = new TextView(getContext());
        LinearLayout.LayoutParams subtitleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half opacity makes the subtitle read as secondary to the black title.
        subtitleText.setAlpha(0.5f);
        subtitleText.setTextColor(Color.BLACK);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Puts a 5 dp gap between the padlock and the host text, which is 15 px at density 3.0.
        subtitleText.setCompoundDrawablePadding((int) (5 * dm.density));
        subtitleText.setEllipsize(TruncateAt.END);
        subtitleText.setSingleLine(true);
        subtitleText.setVisibility(View.GONE);
        addView(subtitleText, subtitleLayoutParams);
    }

    /**
     * Decodes the padlock bitmap only once per view, the first time a matching scheme is seen.
     */
    private Drawable getPadlockDrawable() {
        if (padlockDrawable == null) {
            Bitmap padlockBitmap = ImageUtils.getBitmap(ImageType.PADLOCK);
            padlockDrawable = new BitmapDrawable(getContext().getResources(), padlockBitmap);
        }

        return padlockDrawable;
    }

    public void setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            subtitleText.setText(null);
            subtitleText.setVisibility(View.GONE);
        } else {
            Uri uri = Uri.parse(subtitle);
            // A subtitle with no host part, such as plain text with no scheme, gives a null host.
            // The line then shows empty text but is still made visible.
            subtitleText.setText(uri.getHost());
            Drawable padlockDrawable = StringDecoder.decryptString("").equals(uri.getScheme()) ? getPadlockDrawable() : null;
            // The relative variant puts the icon on the start side, which is the left in
            // left-to-right layouts and the right in right-to-left ones. Passing null removes an
            // icon set by an earlier call.
            subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(padlockDrawable, null, null, null);
            subtitleText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleText.setText(null);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }
}
