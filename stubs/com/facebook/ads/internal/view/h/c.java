// Stand-in for the Facebook Audience Network SDK's native ad template view contract.
package com.facebook.ads.internal.view.h;

import android.view.View;

import java.util.ArrayList;

public interface c {
    /** Unregisters the template's ad. */
    void a();

    View getView();

    ArrayList<View> getViewsForInteraction();
}
