/*
 * Turns accelerometer readings into shake events for registered listeners. When the first listener
 * arrives, addListener registers the detector with the sensor service. From then on,
 * onSensorChanged samples readings no more often than every 100 ms and counts samples whose change
 * is fast. It calls every listener once three fast samples occur with no gap over 500 ms, provided
 * more than 1000 ms have passed since the last trigger.
 */
package com.facebook.ads.internal.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.StringDecoder;

public class ShakeDetector implements SensorEventListener {

    private final Context context;
    private SensorManager sensorManager;

    /**
     * Counts fast samples in a row. It resets after 500 ms without one, and again whenever the
     * listeners fire.
     */
    private int shakeCount = 0;

    private long lastTriggerTime;
    private long lastMotionTime;
    private long lastSampleTime;

    /**
     * Each value starts at -1, so the first sample's change is measured against a sum of -3.
     */
    private float lastX = -1.0f;
    private float lastY = -1.0f;
    private float lastZ = -1.0f;

    /**
     * A copy-on-write set lets onSensorChanged iterate while addListener adds entries, and it
     * ignores duplicates.
     */
    private final Set<ShakeListener> listeners = new CopyOnWriteArraySet<>();

    private static final int SPEED_THRESHOLD = 800;
    private static final int SENSOR_DELTA_MS = 100;
    private static final int SHAKE_TIMEOUT_MS = 500;
    private static final int SHAKE_TRIGGER_MS = 1000;
    private static final int SHAKE_COUNT_THRESHOLD = 3;

    public interface ShakeListener {

        void onShake();
    }

    public ShakeDetector(Context context) {
        this.context = context;
    }

    /**
     * Only the first listener causes sensor registration. Later listeners are simply added unless
     * they are already present.
     */
    public void addListener(ShakeListener listener) {
        if (listeners.isEmpty()) {
            sensorManager = (SensorManager) context.getSystemService(StringDecoder.decryptString(""));

            if (sensorManager == null) {
                Toast.makeText(context, StringDecoder.decryptString(""), Toast.LENGTH_LONG).show();
            }

            boolean accelSupported = false;
            try {
                accelSupported =
                        sensorManager.registerListener(
                                this,
                                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) {
                Toast.makeText(context, StringDecoder.decryptString(""), Toast.LENGTH_LONG).show();
            }

            // Unregisters when registration reported false, so no partial registration is left
            // behind.
            if (!accelSupported && sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } else if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    @Override
    public void onSensorChanged(SensorEvent se) {
        if (se.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        long now = SystemClock.elapsedRealtime();
        if ((now - lastMotionTime) > SHAKE_TIMEOUT_MS) {
            shakeCount = 0;
        }

        // Readings within 100 ms of the last sample are dropped, which also keeps timeDelta above
        // 100.
        if ((now - lastSampleTime) > SENSOR_DELTA_MS) {
            long timeDelta = (now - lastSampleTime);
            // Speed uses the change in the summed axes, not the vector length. For example, a sum
            // moving from 3.0 to 12.0 over 110 ms gives 9/110*10000 ≈ 818, which is above 800.
            float vectorSum = (se.values[0] + se.values[1] + se.values[2])
                    - lastX - lastY - lastZ;
            float speed = Math.abs(vectorSum) / timeDelta * 10000;

            if (speed > SPEED_THRESHOLD) {
                shakeCount++;
                // Below the threshold, or within 1000 ms of the last trigger, the count keeps
                // growing without firing.
                if (shakeCount >= SHAKE_COUNT_THRESHOLD
                        && (now - lastTriggerTime) > SHAKE_TRIGGER_MS) {
                    lastTriggerTime = now;
                    shakeCount = 0;

                    for (ShakeListener listener : listeners) {
                        listener.onShake();
                    }
                }
                // Updated only on fast samples, so the 500 ms timeout is measured from the last
                // fast one.
                lastMotionTime = now;
            }

            // The baseline moves on every sample that passes the throttle, fast or not.
            lastSampleTime = now;
            lastX = se.values[0];
            lastY = se.values[1];
            lastZ = se.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignored
    }
}
