/*
 * Builds one screen of the reporting flow in code from a Builder. At the top is an optional
 * close-button row; in the middle is a centered column with a round tinted image, a title, a body
 * and an optional ad icon; at the bottom is a footer link. Clicks go to the FlowCallbacks given to
 * the Builder: the close button either dismisses or closes the flow, and the footer opens the
 * footer link. Every size comes from the static constants, which are computed once when the class
 * loads.
 */
package com.facebook.ads.internal.view.reporting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.internal.report.ConnectivityUtils;
import com.facebook.ads.internal.util.assets.AssetBitmaps;
import com.facebook.ads.internal.util.assets.AssetIcon;
import com.facebook.ads.internal.util.x;

//Simple reporting screen
public class ReportingLayout extends RelativeLayout {
    /**
     * Each size constant is a fixed number multiplied by x.b and truncated to int.
     */
    private static final int SIDE_PADDING = (int) (16 * x.b);
    private static final int FOOTER_PADDING = (int) (8 * x.b);
    private static final int ICON_SIZE = (int) (44 * x.b);
    private static final int ICON_INNER_PADDING = (int) (10 * x.b);
    /**
     * Margin plus inner padding equals SIDE_PADDING (16 - 10 = 6), so the close bitmap lines up
     * with the side padding of the other content.
     */
    private static final int ICON_MARGIN = SIDE_PADDING - ICON_INNER_PADDING;
    /**
     * The large pair (75, 25) and the small pair (45, 15) both pad by a third of the size, leaving
     * 25 or 15 across for the bitmap.
     */
    private static final int LARGE_IMAGE_SIZE = (int) (75 * x.b);
    private static final int SMALL_IMAGE_SIZE = (int) (25 * x.b);
    private static final int LARGE_SIZE = (int) (45 * x.b);
    private static final int SMALL_SIZE = (int) (15 * x.b);
    private static final int FOOTER_ICON_SIZE = (int) (16 * x.b);
    /**
     * May be null; each click handler checks before calling it.
     */
    private final FlowCallbacks listener;
    private final int imageSize;
    private final int imagePadding;
    /**
     * Chooses the close button's action: dismiss when true, closeFlow(true) when false.
     */
    private final boolean dismissOnClick;

    private ReportingLayout(Builder b) {
        super(b.context);
        listener = b.listener;
        // largeLayout picks between the two size pairs.
        imageSize = b.largeLayout ? LARGE_IMAGE_SIZE : LARGE_SIZE;
        imagePadding = b.largeLayout ? SMALL_IMAGE_SIZE : SMALL_SIZE;
        dismissOnClick = b.dismissOnClick;
        // A clickable layout consumes touches, so they do not reach views behind it.
        setClickable(true);
        LinearLayout topRow = new LinearLayout(getContext());
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        // Without the icon the top row stays empty, but it is still added and still anchors the
        // center column.
        if (b.showIcon) {
            ImageView closeButton = new ImageView(getContext());
            closeButton.setPadding(ICON_INNER_PADDING, ICON_INNER_PADDING, ICON_INNER_PADDING, ICON_INNER_PADDING);
            closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            closeButton.setImageBitmap(AssetBitmaps.getBitmap(AssetIcon.CLOSE));
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Nothing happens when no listener was set.
                        if (dismissOnClick) {
                            listener.dismiss();
                        } else {
                            listener.closeFlow(true);
                        }
                    }
                }
            });
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
            closeParams.setMargins(ICON_MARGIN, ICON_MARGIN, ICON_MARGIN, ICON_MARGIN);
            topRow.addView(closeButton, closeParams);
        }
        ImageView image = new ImageView(getContext());
        image.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        image.setImageBitmap(AssetBitmaps.getBitmap(b.imageSource));
        // Tints the bitmap's pixels white over the oval that backgroundColor fills.
        image.setColorFilter(0xFFFFFFFF);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        // Oval background filled with the builder's color; it is passed to x.a together with the
        // image.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(b.backgroundColor);
        x.a(image, background);
        imageParams.gravity = Gravity.CENTER;
        // There is no top margin; the side and bottom margins separate the image from the title.
        imageParams.setMargins(SIDE_PADDING, 0, SIDE_PADDING, SIDE_PADDING);
        TextView title = new TextView(getContext());
        x.a(title, true, 20);
        title.setTextColor(0xFF1C1E21);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(SIDE_PADDING, 0, SIDE_PADDING, SIDE_PADDING);
        TextView body = new TextView(getContext());
        x.a(body, false, 16);
        body.setTextColor(0xFF606770);
        body.setText(b.body);
        body.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.setMargins(SIDE_PADDING, 0, SIDE_PADDING, SIDE_PADDING);
        // Vertical, centered column that holds the image, title, body and, when enabled, the ad
        // icon, in that order.
        LinearLayout mainAd = new LinearLayout(getContext());
        mainAd.setOrientation(LinearLayout.VERTICAL);
        mainAd.setGravity(Gravity.CENTER);
        mainAd.addView(image, imageParams);
        mainAd.addView(title, titleParams);
        mainAd.addView(body, bodyParams);
        // Loads iconUrl into an AdIconView, with ICON_PLACEHOLDER passed to load, and marks the
        // view as selected.
        if (b.showMedia) {
            AdIconView adView = new AdIconView(getContext());
            adView.load(b.iconUrl, AssetIcon.ICON_PLACEHOLDER);
            adView.setSelected(true);
            LinearLayout.LayoutParams adViewLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            mainAd.addView(adView, adViewLayoutParams);
        }
        View footer = getFooterView();
        x.a(topRow);
        x.a(mainAd);
        x.a(footer);
        LayoutParams topRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The center column fills the space between the top row and the footer; the BELOW and
        // ABOVE rules need topRow and footer to carry view ids at this point.
        LayoutParams mainAdParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainAdParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainAdParams.addRule(RelativeLayout.BELOW, topRow.getId());
        mainAdParams.addRule(RelativeLayout.ABOVE, footer.getId());
        LayoutParams footerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The footer is pinned to the bottom, with side and bottom margins.
        footerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerParam.setMargins(SIDE_PADDING, 0, SIDE_PADDING, SIDE_PADDING);
        addView(topRow, topRowParams);
        addView(mainAd, mainAdParams);
        addView(footer, footerParam);
        // GONE rather than INVISIBLE, so a hidden footer takes no space.
        footer.setVisibility(b.showFooter ? VISIBLE : GONE);
    }

    /**
     * Builds the horizontal footer: a blue info icon and the footer text from ConnectivityUtils,
     * both centered; a click anywhere on it asks the listener to open the footer link.
     */
    private View getFooterView() {
        ImageView footerIcon = new ImageView(getContext());
        footerIcon.setImageBitmap(AssetBitmaps.getBitmap(AssetIcon.INFO));
        footerIcon.setColorFilter(0xFF3578E5);
        LinearLayout.LayoutParams footerIconParams = new LinearLayout.LayoutParams(FOOTER_ICON_SIZE, FOOTER_ICON_SIZE);
        footerIconParams.gravity = Gravity.CENTER;
        TextView footerText = new TextView(getContext());
        x.a(footerText, false, 16);
        footerText.setTextColor(0xFF3578E5);
        footerText.setPadding(FOOTER_PADDING, FOOTER_PADDING, FOOTER_PADDING, FOOTER_PADDING);
        footerText.setText(ConnectivityUtils.getFooterText(getContext()));
        LinearLayout.LayoutParams footerTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        footerTextParams.gravity = Gravity.CENTER;
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openFooterLink();
                }
            }
        });
        footer.addView(footerIcon, footerIconParams);
        footer.addView(footerText, footerTextParams);
        return footer;
    }

    /**
     * Collects options for ReportingLayout; each flag starts true, the color starts at 0 (fully
     * transparent as ARGB), and the text, image and URL fields stay null until set.
     */
    public static class Builder {
        private final Context context;
        private AssetIcon imageSource;
        private String title;
        private String body;
        private int backgroundColor;
        private FlowCallbacks listener;
        private boolean showIcon = true;
        private boolean largeLayout = true;
        private boolean showMedia = true;
        /**
         * True by default, so the close button dismisses unless told otherwise.
         */
        private boolean dismissOnClick = true;
        private boolean showFooter = true;
        private String iconUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setListener(FlowCallbacks listener) {
            this.listener = listener;
            return this;
        }

        public Builder setImageSource(AssetIcon imageSource) {
            this.imageSource = imageSource;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        /**
         * The layout reads the builder's fields during construction, so setter calls made
         * afterwards do not change a layout already built.
         */
        public ReportingLayout build() {
            return new ReportingLayout(this);
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setLargeLayout(boolean largeLayout) {
            this.largeLayout = largeLayout;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setShowMedia(boolean showMedia) {
            this.showMedia = showMedia;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }
    }
}
