// Stand-in for the StartApp SDK's server-sent settings: fixed defaults; analytics, signals and OM SDK are off.
package com.startapp.android.publish.common.metaData;

import java.util.HashSet;
import java.util.Set;

public class MetaData {
    private static final MetaData instance = new MetaData();
    private final AnalyticsConfig analyticsConfig = new AnalyticsConfig();
    private final SensorsConfig sensorsConfig = new SensorsConfig();
    private final BluetoothConfig bluetoothConfig = new BluetoothConfig();
    private final Set<Integer> invalidForRetry = new HashSet<Integer>();

    public static MetaData getInstance() {
        return instance;
    }

    public boolean isCompressionEnabled() {
        return false;
    }

    public Set<Integer> getInvalidForRetry() {
        return invalidForRetry;
    }

    public boolean getDisableSendAdvertisingId() {
        return true;
    }

    public long getIABDisplayImpressionDelayInSeconds() {
        return 1;
    }

    public boolean isOmsdkEnabled() {
        return false;
    }

    public AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    public SensorsConfig getSensorsConfig() {
        return sensorsConfig;
    }

    public BluetoothConfig getBluetoothConfig() {
        return bluetoothConfig;
    }

    public static class AnalyticsConfig {
        public boolean isDisabled() {
            return true;
        }

        public String getUrl() {
            return "";
        }

        public String getSignalsUrl() {
            return "";
        }

        public int getRetryCount() {
            return 1;
        }

        public long getRetryDelay() {
            return 0;
        }
    }

    public static class BluetoothConfig {
        public boolean isEnabled() {
            return false;
        }
    }
}
