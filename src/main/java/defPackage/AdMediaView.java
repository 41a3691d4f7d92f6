package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.BrowserCallbackSource;

/** The media area of a native ad in the app's ad layouts; in the browser's ad bar it knows the browser controller. */
public class AdMediaView extends FrameLayout {
    private BrowserCallbackSource controller;

    public AdMediaView(Context context) {
        super(context);
    }

    public AdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(BrowserCallbackSource controller) {
        this.controller = controller;
    }
}
