// Stand-in for the Facebook Audience Network SDK's banner impression callback: tells the banner's listener.
package com.facebook.ads.internal.adapters;

class VisibilityListener {
    private final BannerAdapter adapter;

    VisibilityListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    void a() {
        if (adapter.listener != null) adapter.listener.onBannerLoggingImpression(adapter);
    }
}
