// Stand-in for the StartApp SDK's per-sensor settings.
package com.startapp.android.publish.common.metaData;

import android.hardware.SensorManager;

public class SensorSettings {
    private boolean enabled = true;
    private int minSdkVersion = 9;
    private int samplingDelay = SensorManager.SENSOR_DELAY_NORMAL;

    public boolean isEnabled() {
        return enabled;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public int getSamplingDelay() {
        return samplingDelay;
    }
}
