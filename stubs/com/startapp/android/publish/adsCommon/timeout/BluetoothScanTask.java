// Stand-in for the StartApp SDK's bluetooth scan: scans nothing.
package com.startapp.android.publish.adsCommon.timeout;

import android.content.Context;

import com.startapp.android.publish.adsCommon.analytics.ExtendedAnalyticsRequest;

public class BluetoothScanTask extends AbstractTimeoutTask {
    public BluetoothScanTask(Context context, Runnable callback, ExtendedAnalyticsRequest request) {
        super(context, callback, request);
    }

    @Override
    protected void start() {
        // Finishes at once, where the real task scans first.
        finish();
    }
}
