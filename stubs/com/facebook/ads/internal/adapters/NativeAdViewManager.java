// Stand-in for the Facebook Audience Network SDK's NativeAdViewManager: the layout size categories.
package com.facebook.ads.internal.adapters;

public class NativeAdViewManager {
    public enum LayoutSize {
        NO_LAYOUT, TOO_SMALL, SUPPORTED
    }
}
