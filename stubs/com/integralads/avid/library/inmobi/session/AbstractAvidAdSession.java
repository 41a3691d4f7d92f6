// Stand-in for IAS AVID's AbstractAvidAdSession (InMobi's copy): a viewability session that measures nothing.
package com.integralads.avid.library.inmobi.session;

import android.app.Activity;
import android.view.View;

public abstract class AbstractAvidAdSession<T extends View> {
    public void registerAdView(T view, Activity activity) {
    }

    public void unregisterAdView(T view) {
    }

    public void registerFriendlyObstruction(View view) {
    }

    public void endSession() {
    }
}
