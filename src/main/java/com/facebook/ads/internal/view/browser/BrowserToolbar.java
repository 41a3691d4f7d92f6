/*
 * Builds a toolbar row of a close button, a title view that takes the remaining width, and an open
 * button, and handles taps on both buttons. The close button forwards to whatever CloseListener
 * setListener stored. The open button starts an activity for the url kept by setUrl, which also
 * enables or greys out that button and passes the url to the TitleView as a subtitle. setTitle
 * passes straight through to the TitleView. At construction, setupDefaultNativeBrowser asks the
 * PackageManager which activities handle a fixed intent, and picks the open button's icon from the
 * answer or hides the button.
 */
package com.facebook.ads.internal.view.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.internal.util.image.ImageType;
import com.facebook.ads.internal.util.image.ImageUtils;
import com.facebook.ads.internal.util.x;

import java.util.List;

import unnamed.StringDecoder;

/**
 * Simple browser toolbar.
 */
@TargetApi(19)
public class BrowserToolbar extends LinearLayout {

    /**
     * Used only as the data of the query intent in setupDefaultNativeBrowser, to count the
     * installed handlers.
     */
    private static final Uri BROWSER_INTENT_URI = Uri.parse(StringDecoder.decryptString(""));

    /**
     * Drawn over the open button's image with SRC_IN when setUrl gets no usable url, so the icon
     * keeps its shape but shows in this flat colour.
     */
    private static final int DISABLED_COLOR = Color.rgb(224, 224, 224);
    /**
     * Alpha 34 of 255 gives a faint black, about 13 percent opaque, passed for the pressed state.
     */
    private static final int PRESSED_COLOR = Color.argb(34, 0, 0, 0);

    /**
     * Both buttons share this one listener. Returning false leaves the event unconsumed, so each
     * button's OnClickListener still receives the tap.
     */
    private static final OnTouchListener TOUCH_FEEDBACK_LISTENER = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x.a(view, PRESSED_COLOR);
                    break;
                case MotionEvent.ACTION_UP:
                    x.a(view, Color.TRANSPARENT);
                    break;
            }
            return false;
        }
    };

    // Listener for close events
    public interface CloseListener {
        void onClose();
    }

    private ImageView closeButton;
    private TitleView titleView;
    private ImageView openButton;
    private CloseListener listener;
    /**
     * Stays null until setUrl runs, and TextUtils.isEmpty(null) is true, so until then a tap on
     * the open button does nothing.
     */
    private String url;

    public BrowserToolbar(Context context) {
        super(context);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts dp to pixels, and the int cast drops fractions: at density 2.0, 50 dp gives 100
        // px and 4 dp gives 8 px.
        final int buttonSize = (int) (50 * dm.density);
        final int innerMargin = (int) (4 * dm.density);

        // Setup toolbar
        x.a(this, Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);

        // Setup close button
        closeButton = new ImageView(context);
        closeButton.setContentDescription(StringDecoder.decryptString(""));
        LinearLayout.LayoutParams closeButtonLayoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        closeButton.setImageBitmap(ImageUtils.getBitmap(ImageType.CLOSE));
        closeButton.setOnTouchListener(TOUCH_FEEDBACK_LISTENER);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener may have been set yet, and in that case a close tap is ignored.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        addView(closeButton, closeButtonLayoutParams);

        // Setup title view
        titleView = new TitleView(context);
        // Width 0 with weight 1 lets the title fill whatever space the two fixed-size buttons
        // leave.
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewLayoutParams.weight = 1;
        titleView.setPadding(0, innerMargin, 0, innerMargin);
        addView(titleView, titleViewLayoutParams);

        // Setup open button
        openButton = new ImageView(context);
        LinearLayout.LayoutParams openButtonLayoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        openButton.setContentDescription(StringDecoder.decryptString(""));
        openButton.setScaleType(ImageView.ScaleType.CENTER);
        openButton.setOnTouchListener(TOUCH_FEEDBACK_LISTENER);
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url is read at click time, so the same test as in setUrl is repeated here,
                // and a blank or excluded url starts nothing.
                if (!TextUtils.isEmpty(url) && !StringDecoder.decryptString("").equals(url)) {
                    Intent intent = new Intent(StringDecoder.decryptString(""), Uri.parse(url));
                    // Android requires this flag to start an activity from a context that is not
                    // an Activity, and getContext() is not guaranteed to be one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
        addView(openButton, openButtonLayoutParams);

        // This must run after openButton is built, because it sets that button's visibility and
        // image.
        setupDefaultNativeBrowser(context);
    }

    private void setupDefaultNativeBrowser(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // Find the applications that can handle the browser intent
        Intent browserIntent = new Intent(StringDecoder.decryptString(""), BROWSER_INTENT_URI);
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the same set
        // an implicit startActivity could pick from.
        List<ResolveInfo> activitiesList = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

        Bitmap img;
        // With no handler the button is hidden. With exactly one handler whose package matches a
        // fixed name, the button gets its own icon. Every other count, or a single handler from
        // another package, gets the general icon.
        if (activitiesList.size() == 0) {
            // No application handles the intent, hide the open button
            img = null;
            openButton.setVisibility(GONE);
        } else if (activitiesList.size() == 1 && StringDecoder.decryptString("").equals(activitiesList.get(0).activityInfo.packageName)) {
            // A single handler with this particular package gets its own icon
            img = ImageUtils.getBitmap(ImageType.SINGLE_BROWSER);
        } else {
            // Otherwise use the default open button icon
            img = ImageUtils.getBitmap(ImageType.OPEN_BROWSER);
        }

        // In the no-handler case this clears the image, but the button is already gone.
        openButton.setImageBitmap(img);
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setTitle(title);
    }

    /**
     * Whenever the url is empty or excluded, this disables the open button and tints it with
     * DISABLED_COLOR. A later usable url removes the filter again.
     */
    public void setUrl(String url) {
        this.url = url;

        if (!TextUtils.isEmpty(url) && !StringDecoder.decryptString("").equals(url)) {
            titleView.setSubtitle(url);
            openButton.setEnabled(true);
            openButton.setColorFilter(null);
        } else {
            titleView.setSubtitle(null);
            openButton.setEnabled(false);
            openButton.setColorFilter(new PorterDuffColorFilter(DISABLED_COLOR, PorterDuff.Mode.SRC_IN));
        }
    }
}
