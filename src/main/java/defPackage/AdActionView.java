/*
 * Routes clicks from an inflated layout's action icon and its AdMediaView to a
 * BrowserCallbackSource and logs an analytics event after each one is handled. setController
 * stores the callback and also hands it to the media view. Until setController has been called,
 * both click paths return without calling anything and without logging.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.Analytics;
import unnamed.BrowserCallbackSource;
import unnamed.StringDecoder;

public class AdActionView
        extends RelativeLayout
        implements View.OnClickListener {

    private static final String LOG_TAG = StringDecoder.decode("");
    private BrowserCallbackSource controller;
    private Context context;

    private ImageView actionButton;
    private AdMediaView adView;

    public AdActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates into this view itself, so the children found below are descendants of this
        // layout.
        LayoutInflater.from(context).inflate(2131427573, this);

        this.actionButton = (ImageView) findViewById(2131231193);
        this.actionButton.setOnClickListener(this);

        this.adView = (AdMediaView) findViewById(2131231537);
        // The media view shares this object as its click listener, so its taps also arrive in
        // onClick here.
        this.adView.setOnClickListener(this);
    }

    public void setController(BrowserCallbackSource controller) {
        this.controller = controller;
        if (this.adView != null) {
            this.adView.setController(controller);
        }
    }

    @Override
    public void onClick(View v) {
        // The case values must stay equal to the ids looked up in the constructor, or the click
        // falls to default and is dropped.
        switch (v.getId()) {
            case 2131231193:
                if (this.controller != null) {
                    // The analytics event is logged only after the controller has handled the
                    // click.
                    this.controller.onIconClick(this.actionButton);
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                return;
            case 2131231537:
                if (this.controller != null) {
                    this.controller.onAdViewClick();
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
