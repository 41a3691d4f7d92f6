// Stand-in for the StartApp SDK's sensor configuration: collection off, every sensor with default settings.
package com.startapp.android.publish.common.metaData;

public class SensorsConfig {
    private boolean enabled = false;
    private final SensorSettings settings = new SensorSettings();

    public boolean isEnabled() {
        return enabled;
    }

    public SensorSettings getAmbientTemperatureSensor() {
        return settings;
    }

    public SensorSettings getGravitySensor() {
        return settings;
    }

    public SensorSettings getLightSensor() {
        return settings;
    }

    public SensorSettings getLinearAccelerationSensor() {
        return settings;
    }

    public SensorSettings getMagneticFieldSensor() {
        return settings;
    }

    public SensorSettings getPressureSensor() {
        return settings;
    }

    public SensorSettings getRelativeHumiditySensor() {
        return settings;
    }

    public SensorSettings getRotationVectorSensor() {
        return settings;
    }

    public SensorSettings getGyroscopeUncalibratedSensor() {
        return settings;
    }
}
