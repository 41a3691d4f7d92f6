/*
 * Gathers a device snapshot into a shared concurrent map: available and total memory, free bytes
 * in the data directory, and battery percentage and charging state. It also samples two motion
 * sensors once each. a(Context) refreshes the map and registers one-shot listeners when none is
 * active. Each listener stores the first event's values in a volatile array, then unregisters
 * itself through d() or e(), which nulls the listener so a later a(Context) registers again. a()
 * returns a copy of the map plus the latest sensor values, so sensor entries appear only after an
 * event has arrived following some a(Context) call.
 */
package com.facebook.ads.internal.l;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecoder;

public class a {
    /**
     * a(Context) writes here under the class lock while a() copies it without locking, which
     * ConcurrentHashMap permits.
     */
    private static Map<String, String> f = new ConcurrentHashMap();
    /**
     * Suffixes appended to a prefix to form one key per sensor axis; its length caps how many
     * values per sensor are reported.
     */
    private static String[] g = {
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString("")
    };

    private static SensorManager a_3;

    private static SensorEventListener h;
    /**
     * Set from the listener's callback thread; volatile so a() sees the newly stored array
     * reference.
     */
    private static volatile float[] d;
    private static Sensor b;

    private static SensorEventListener i;
    private static volatile float[] e;
    private static Sensor c;

    public a() {
    }

    /**
     * Copies into a fresh HashMap so callers can change the result without touching the shared
     * state, then adds the sensor entries.
     */
    public static Map<String, String> a() {
        Map<String, String> result = new HashMap();
        result.putAll(a.f);
        a(result);
        return result;
    }

    public static void a(Context context) {
        synchronized(a.class) {
            android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
            ((ActivityManager)context.getSystemService(StringDecoder.decryptString(""))).getMemoryInfo(memoryInfo);
            a.f.put(StringDecoder.decryptString(""), String.valueOf(memoryInfo.availMem));
            // availMem is read on every level, but totalMem exists only from API 16, so below that
            // the total key is never written.
            if (Build.VERSION.SDK_INT >= 16) {
                a.f.put(StringDecoder.decryptString(""), String.valueOf(memoryInfo.totalMem));
            }

            File externalDirectory = Environment.getDataDirectory();
            StatFs stat = new StatFs(externalDirectory.getPath());

            // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes
            // give 4096000; both are widened to long first so the product is taken in long.
            long blockSize = (long)stat.getBlockSize();
            long availableBlocks = (long)stat.getAvailableBlocks();

            a.f.put(StringDecoder.decryptString(""), String.valueOf(availableBlocks * blockSize));
            // With a null receiver, registerReceiver registers nothing and returns the current
            // sticky intent matching the filter, or null, in which case the battery keys keep
            // whatever they held before.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(StringDecoder.decryptString("")));
            if (batteryIntent != null) {
                int level = batteryIntent.getIntExtra(StringDecoder.decryptString(""), -1);
                int scale = batteryIntent.getIntExtra(StringDecoder.decryptString(""), -1);
                int status = batteryIntent.getIntExtra(StringDecoder.decryptString(""), -1);
                // Status values 2 and 5 both count as charging.
                boolean isCharging = status == 2 || status == 5;
                float batteryPct = 0.0F;
                // Missing extras yield -1, so a scale of zero or less leaves the percentage at 0.0
                // instead of dividing by it; e.g. level 45 and scale 50 give 90.0.
                if (scale > 0) {
                    batteryPct = 100.0F * ((float)level / (float)scale);
                }

                a.f.put(StringDecoder.decryptString(""), String.valueOf(batteryPct));
                a.f.put(StringDecoder.decryptString(""), StringDecoder.decryptString(isCharging ? "" : ""));
            }

            // The manager and sensors are looked up once and cached; if no manager is available
            // the method stops here with the snapshot already stored.
            if (a_3 == null) {
                a_3 = (SensorManager)context.getSystemService(StringDecoder.decryptString(""));
            }

            if (a_3 == null) {
                return;
            }

            if (b == null) {
                b = a_3.getDefaultSensor(1);
            }

            if (c == null) {
                c = a_3.getDefaultSensor(4);
            }

            // A listener is created only when none is active; when the sensor is absent the
            // listener object is still kept but never registered, so it stays non-null and later
            // calls do not register it.
            if (h == null) {
                h = new a_2();
                if (b != null) {
                    a_3.registerListener(h, b, 3);
                }
            }

            if (i == null) {
                i = new b();
                if (c != null) {
                    a_3.registerListener(i, c, 3);
                }
            }

        }
    }

    /**
     * Each volatile array is read once into a local, so the length check and the loop use the same
     * array even if a listener replaces it meanwhile; each axis value up to g.length gets a key
     * from a per-sensor prefix plus the axis suffix.
     */
    private static void a(Map<String, String> map) {

        float[] accelValues = a.d;
        float[] gyroValues = a.e;
        if (accelValues != null) {
            int size = Math.min(g.length, accelValues.length);

            for(int index = 0; index < size; ++index) {
                map.put(StringDecoder.decryptString("") + g[index], String.valueOf(accelValues[index]));
            }
        }

        if (gyroValues != null) {
            int size = Math.min(g.length, gyroValues.length);

            for(int index = 0; index < size; ++index) {
                map.put(StringDecoder.decryptString("") + g[index], String.valueOf(gyroValues[index]));
            }
        }

    }

    /**
     * Static synchronized, so it shares the class lock with a(Context) and cannot run in the
     * middle of registration; clearing h lets the next a(Context) register a fresh listener.
     */
    private static synchronized void d() {
        if (a_3 != null) {
            a_3.unregisterListener(h);
        }

        h = null;
    }

    private static synchronized void e() {
        if (a_3 != null) {
            a_3.unregisterListener(i);
        }

        i = null;
    }

    // Keeps the first reading, then stops listening.
    static class a_2 implements SensorEventListener {
        private a_2() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The values are stored before unregistering, so the reading survives even though the
            // listener detaches on this first callback.
            a.d = event.values;
            a.d();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    // Keeps the first reading, then stops listening.
    static class b implements SensorEventListener {
        private b() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            a.e = event.values;
            a.e();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
