package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import defPackage.HotSiteView;

/**
 * The Class HotSiteLayout.
 */
public final class HotSiteLayout extends LinearLayout {

    /** The hot site view. */
    private HotSiteView hotSiteView;
    
    /**
	 * Instantiates a new hot site layout.
	 * 
	 * @param context
	 *            the context
	 */
    public HotSiteLayout(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(2131427574, this);
        hotSiteView = (HotSiteView)findViewById(2131231152);

        boolean first = Preferences.getBoolean2(context, StringDecoder.decryptString(""), false);
        if(!first){
            View firstLayout = findViewById(2131231144);
            firstLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
	 * Sets the hot site init listener.
	 * 
	 * @param listener
	 *            the new hot site init listener
	 */
    public final void setHotSiteInitListener(HotSiteView.HotSiteInitListener listener) {
        if(hotSiteView != null)
            hotSiteView.setHotSiteInitListener(listener);
    }

    /**
	 * Sets the controller.
	 * 
	 * @param controller
	 *            the new controller
	 */
    public final void setController(BrowserCallbackSource controller){
        if(hotSiteView != null)
            hotSiteView.setController(controller);
    }

    /**
	 * Gets the hot site view.
	 * 
	 * @return the hot site view
	 */
    public final HotSiteView getHotSiteView(){
        return hotSiteView;
    }
}
