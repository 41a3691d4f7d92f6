// Stand-in for the Facebook Audience Network SDK's native ad assets view: gives the view that holds the ad's contents.
package com.facebook.ads.internal.t;

import android.view.View;

public interface f {
    View getAdContentsView();
}
