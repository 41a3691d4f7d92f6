// Stand-in for the object Google Mobile Ads' zzsb hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class zzsb_a {
    public void onPublisherAdViewLoaded(PublisherAdView p0) {  }
}
