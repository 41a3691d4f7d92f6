// Stand-in for the StartApp SDK's sensor scan: reads sensors through the first commit's SensorTracker.
package com.startapp.android.publish.adsCommon.timeout;

import android.content.Context;

import com.startapp.android.publish.adsCommon.analytics.ExtendedAnalyticsRequest;
import com.startapp.android.publish.adsCommon.sensors.SensorTracker;
import com.startapp.common.SensorDataCallback;

import org.json.JSONArray;

public class SensorScanTask extends AbstractTimeoutTask {
    private SensorTracker tracker;

    public SensorScanTask(Context context, Runnable callback, ExtendedAnalyticsRequest request) {
        super(context, callback, request);
    }

    @Override
    protected void start() {
        tracker = new SensorTracker(context, new SensorDataCallback() {
            @Override
            public void onSensorData(JSONArray data) {
                request.setSensorData(data);
                finish();
            }
        });
        tracker.registerListeners();
    }

    @Override
    protected synchronized void finish() {
        tracker.unregisterListeners();
        super.finish();
    }
}
