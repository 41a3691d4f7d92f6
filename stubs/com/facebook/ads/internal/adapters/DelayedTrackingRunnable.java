// Stand-in for the Facebook Audience Network SDK's delayed impression tracker of a native ad: it reports nothing.
package com.facebook.ads.internal.adapters;

import java.util.Map;

class DelayedTrackingRunnable implements Runnable {
    DelayedTrackingRunnable(NativeAdAdapter adapter, Map<String, String> params, Map<String, String> extra) {
    }

    @Override
    public void run() {
    }
}
