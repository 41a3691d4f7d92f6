/*
 * Finds an Activity by reflection. It loads a class by name, calls a static no-argument method on
 * it to get an instance, reads a map field from that instance, and returns the activity held by
 * the first record whose paused flag is false. A null map, no unpaused record, or any reflection
 * failure yields null.
 */
package com.facebook.ads.internal.w.a;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Fallback used when activity registration doesn't work.
 * Looks up the first activity record that is not paused via reflection.
 */

class a {

    static Activity a() {
        try {
            Class activityThreadClass = Class.forName(StringDecoder.decryptString(""));
            Object activityThread = activityThreadClass.getMethod(StringDecoder.decryptString("")).invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField(StringDecoder.decryptString(""));
            // setAccessible lets reflection read the field even when it is not public.
            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);

            if (activities == null) {
                return null;
            }

            // Map iteration order decides which record wins when several are unpaused.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField(StringDecoder.decryptString(""));
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField(StringDecoder.decryptString(""));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            // Reflection failed; no activity can be found this way
        }
        // Reached when no record is unpaused or a lookup threw.
        return null;
    }

}
