/*
 * Reports key/value pairs to SdkInfo as events, but only when SampleChecker's check on the context
 * with 40 and 50 passes. logParams sends one event per map entry through EventLogger, and
 * addParamsToBundle copies stored RemotePrefs values into a bundle under prefixed, type-suffixed
 * keys. Both cap their output. Up to the cap (20 or 5) everything is sent. Past it, reserved keys
 * come first, then the other keys in iteration order, with the final slot taken at random.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventParams {
    /**
     * These keys get priority when a map exceeds the cap, and isReservedKey matches them exactly.
     */
    private static final String[] reservedKeys = {StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")};

    public static void logEvent(int eventId, Bundle bundle) {
        // When the sampling check fails, the event is dropped with no retry.
        if (SampleChecker.isInRange(SdkInfo.getContext(), 40, 50)) {
            SdkInfo.report(StringDecoder.decryptString(""), eventId, bundle);
        }
    }

    private static boolean isReservedKey(String key) {
        for (String reservedKey : reservedKeys) {
            if (reservedKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    // Logs at most 20 pairs: reserved keys first, then the remaining keys in order,
    // with the last slot filled by a randomly chosen key.
    public static void logParams(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        // With 20 entries or fewer, every pair is logged in the map's iteration order and nothing
        // is sampled.
        if (map.entrySet().size() <= 20) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                EventLogger.logPair(entry.getKey(), entry.getValue());
            }
            return;
        }
        String[] keys = reservedKeys;
        int length = keys.length;
        int picked = 0;
        int index = 0;
        int reservedCount = 0;
        while (index < length) {
            String key = keys[index];
            if (map.containsKey(key)) {
                EventLogger.logPair(key, map.get(key));
                reservedCount++;
            }
            index++;
        }
        // Each reserved key found counts against the cap; for example, two present leaves 18 slots
        // for the other keys.
        int remaining = 20 - reservedCount;
        List linkedList = new LinkedList();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!isReservedKey(entry.getKey())) {
                linkedList.add(entry.getKey());
            }
        }
        // Each pass logs and removes the head of the list, except the last slot (remaining -
        // picked == 1), which uses a random index in [0, size). With 18 slots, 17 heads are
        // logged, then one of the keys still left is chosen at random.
        while (picked < remaining) {
            if (remaining - picked < 2) {
                // Math.random() is below 1, so the cast floors to an index within the list.
                int randomIndex = (int) (Math.random() * ((double) linkedList.size()));
                String randomKey = (String) linkedList.get(randomIndex);
                EventLogger.logPair(randomKey, map.get(randomKey));
                linkedList.remove(randomIndex);
            } else {
                String firstKey = (String) linkedList.get(0);
                EventLogger.logPair(firstKey, map.get(firstKey));
                linkedList.remove(0);
            }
            picked++;
        }
    }

    // Adds at most 5 stored values to the bundle, chosen the same way as in logParams.
    public static void addParamsToBundle(Bundle bundle, String str) {
        // The given string is stored before the prefs are read, so it is present even when no
        // values are added.
        bundle.putString(StringDecoder.decryptString(""), str);
        Map values = RemotePrefs.getAll2(SdkInfo.getContext(), StringDecoder.decryptString(""));
        if (values == null || values.isEmpty()) {
            return;
        }
        if (values.entrySet().size() <= 5) {
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                // Each bundle key is a fixed prefix, then the stored key, then the suffix
                // typeSuffix picks for the value's type.
                bundle.putString(StringDecoder.decryptString("") + ((String) entry.getKey()) + typeSuffix(entry.getValue()), (String) entry.getValue());
            }
            return;
        }
        String[] keys = reservedKeys;
        int length = keys.length;
        int picked = 0;
        int index = 0;
        int reservedCount = 0;
        while (index < length) {
            String key = keys[index];
            if (values.containsKey(key)) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decryptString(""));
                sb.append(key);
                sb.append(typeSuffix(values.get(key)));
                bundle.putString(sb.toString(), (String) values.get(key));
                reservedCount++;
            }
            index++;
        }
        // Selection works as in logParams; for example, one reserved key present leaves 4 slots,
        // three taken from the list head and the last at random.
        int remaining = 5 - reservedCount;
        List linkedList = new LinkedList();
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            if (!isReservedKey((String) entry.getKey())) {
                linkedList.add(entry.getKey());
            }
        }
        while (picked < remaining) {
            if (remaining - picked < 2) {
                int randomIndex = (int) (Math.random() * ((double) linkedList.size()));
                String randomKey = (String) linkedList.get(randomIndex);
                StringBuilder randomKeyBuilder = new StringBuilder();
                randomKeyBuilder.append(StringDecoder.decryptString(""));
                randomKeyBuilder.append(randomKey);
                randomKeyBuilder.append(typeSuffix(values.get(randomKey)));
                bundle.putString(randomKeyBuilder.toString(), (String) values.get(randomKey));
                linkedList.remove(randomIndex);
            } else {
                String firstKey = (String) linkedList.get(0);
                StringBuilder firstKeyBuilder = new StringBuilder();
                firstKeyBuilder.append(StringDecoder.decryptString(""));
                firstKeyBuilder.append(firstKey);
                firstKeyBuilder.append(typeSuffix(values.get(firstKey)));
                bundle.putString(firstKeyBuilder.toString(), (String) values.get(firstKey));
                linkedList.remove(0);
            }
            picked++;
        }
    }

    /**
     * Chooses the suffix by runtime type. Integer and Long share one suffix, and Float and Double
     * share another. A list counts only when it is non-empty and its first element is a String.
     * Anything else, including null, gets an empty suffix.
     */
    private static String typeSuffix(Object value) {
        if (value instanceof String) {
            return StringDecoder.decryptString("");
        }
        if ((value instanceof Integer) || (value instanceof Long)) {
            return StringDecoder.decryptString("");
        }
        if ((value instanceof Float) || (value instanceof Double)) {
            return StringDecoder.decryptString("");
        }
        if (value instanceof Boolean) {
            return StringDecoder.decryptString("");
        }
        if ((value instanceof List) && value != null) {
            List list = (List) value;
            if (!list.isEmpty() && (list.get(0) instanceof String)) {
                return StringDecoder.decryptString("");
            }
        }
        return "";
    }

    public static final class EventLogger {
        /**
         * Each pair becomes its own bundle and goes through logEvent with a fixed event id, so
         * every pair faces the sampling check separately.
         */
        public static void logPair(String key, String value) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), key);
            bundle.putString(StringDecoder.decryptString(""), value);
            EventParams.logEvent(84036725, bundle);
        }
    }
}
