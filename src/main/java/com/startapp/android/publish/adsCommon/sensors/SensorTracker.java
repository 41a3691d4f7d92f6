/*
 * Collects one reading from each configured sensor and delivers them together. The constructor
 * builds a rule table from MetaData's sensor configuration. registerListeners then attaches one
 * shared listener to each rule's sensor that exists and whose minimum SDK level the device meets,
 * counting them in activeSensorCount. Each event goes into SensorEventStore, and once the number
 * of distinct sensor types stored equals that count, the listeners are removed and the JSON from
 * getSensorData is passed to the callback.
 */
package com.startapp.android.publish.adsCommon.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.common.metaData.SensorSettings;
import com.startapp.android.publish.common.metaData.SensorsConfig;
import com.startapp.common.SensorDataCallback;

import java.util.HashMap;

import org.json.JSONArray;

import unnamed.StringDecoder;

/**
 * SensorTracker class registers listeners on the configured sensors and hands the collected
 * sensor data to a callback once every registered sensor has reported.
 *
 */
public class SensorTracker {
    private SensorEventListener listener;
    protected SensorEventStore eventStore;
    protected SensorManager sensorManager;
    protected SensorDataCallback callback;
    private HashMap<Integer, SensorRule> sensorRules = null;
    /**
     * Number of sensors actually registered; it is compared with the store's distinct type count
     * to decide when collection is complete.
     */
    private int activeSensorCount;

    public SensorTracker(Context context, SensorDataCallback senorReceiverCallback) {
        eventStore = new SensorEventStore();
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // recordEvent returns how many sensor types are stored, so this fires only once
                // every registered sensor has reported. For example, with three registered sensors
                // the third distinct type triggers it, while repeated events from the first type
                // keep the count at one.
                if (eventStore.recordEvent(event) == activeSensorCount) {
                    unregisterListeners();
                    if (callback != null) {
                        callback.onSensorData(getSensorData());
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decryptString("HgQWBQYW"));
        this.callback = senorReceiverCallback;
        this.activeSensorCount = 0;
        // Rules must exist before registerListeners runs, since sensorRules starts out null.
        loadRules();
    }

    public void registerListeners() {
        for (int sensorType : sensorRules.keySet()) {
             SensorRule sensorRule = sensorRules.get(sensorType);
            // Sensors whose rule requires a newer SDK level than the device's, or that the device
            // lacks, are skipped and not counted.
            if (android.os.Build.VERSION.SDK_INT >= sensorRule.getMinSdkVersion()) {
                Sensor sensor = sensorManager.getDefaultSensor(sensorType);
                if (sensor != null) {
                    // The rule's sampling delay is passed as the rate argument of
                    // SensorManager.registerListener.
                    sensorManager.registerListener(listener, sensor, sensorRule.getSamplingDelay());
                    activeSensorCount++;
                }
            }
        }
    }

    public void unregisterListeners() {
        sensorManager.unregisterListener(listener);
    }

    /**
     * Returns null both when nothing has been recorded and when building the JSON fails, for
     * instance on a non-finite sensor value.
     */
    public JSONArray getSensorData() {
        try {
            return eventStore.toJsonArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Nine sensor types are considered; only those enabled in the configuration get a rule, keyed
     * by their Sensor type constant.
     */
    private void loadRules() {
        sensorRules = new HashMap<Integer, SensorRule>();
        SensorsConfig sensorConfig = MetaData.getInstance().getSensorsConfig();
        addRule(Sensor.TYPE_AMBIENT_TEMPERATURE, sensorConfig.getAmbientTemperatureSensor());
        addRule(Sensor.TYPE_GRAVITY, sensorConfig.getGravitySensor());
        addRule(Sensor.TYPE_LIGHT, sensorConfig.getLightSensor());
        addRule(Sensor.TYPE_LINEAR_ACCELERATION, sensorConfig.getLinearAccelerationSensor());
        addRule(Sensor.TYPE_MAGNETIC_FIELD, sensorConfig.getMagneticFieldSensor());
        addRule(Sensor.TYPE_PRESSURE, sensorConfig.getPressureSensor());
        addRule(Sensor.TYPE_RELATIVE_HUMIDITY, sensorConfig.getRelativeHumiditySensor());
        addRule(Sensor.TYPE_ROTATION_VECTOR, sensorConfig.getRotationVectorSensor());
        addRule(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, sensorConfig.getGyroscopeUncalibratedSensor());
    }

    private void addRule(int sensorCode, SensorSettings sensorRule) {
        if (sensorRule.isEnabled()) {
            SensorRule rule = new SensorRule(sensorRule.getMinSdkVersion(), sensorRule.getSamplingDelay());
            sensorRules.put(sensorCode, rule);
        }
    }

    /**
     * Holds the two settings copied from SensorSettings that registerListeners needs: the lowest
     * SDK level and the sampling delay.
     */
    class SensorRule {
        private int minSdkVersion;
        private int samplingDelay;

        public SensorRule(int minSdkVersion, int samplingDelay){
            this.minSdkVersion = minSdkVersion;
            this.samplingDelay = samplingDelay;
        }

        public int getMinSdkVersion() {
            return minSdkVersion;
        }

        public int getSamplingDelay() {
            return samplingDelay;
        }
    }

}
