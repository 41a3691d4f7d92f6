// Stand-in for the StartApp SDK's native ad display listener.
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDisplayListener {
    void adDisplayed(NativeAdDetails ad);

    void adClicked(NativeAdDetails ad);
}
