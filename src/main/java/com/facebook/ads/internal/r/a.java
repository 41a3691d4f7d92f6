/*
 * Keeps a process-wide set of settings as strings in one SharedPreferences file and reads them
 * back as typed values. JSON text passed to a(String) is flattened into string entries. Each
 * static accessor reads one key through the singleton from af and falls back to a fixed default
 * when the key is absent, holds a marker value or does not parse. Some accessors first require a
 * minimum Android API level or the presence of a class before the stored flag is read at all.
 */
package com.facebook.ads.internal.r;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class a {
    /**
     * Single shared instance, created lazily by af and never replaced afterwards.
     */
    private static a a_3;
    /**
     * The application context is kept rather than the caller's, because this singleton lives for
     * the whole process and must not hold on to a short-lived Activity.
     */
    private final Context c;
    /**
     * Every value in this file is stored as a string; the typed readers below parse it on each
     * call.
     */
    private final SharedPreferences b;

    private a(Context context) {
        this.c = context.getApplicationContext();
        // The file name comes from a helper applied to a decoded string and the context; mode 0 is
        // MODE_PRIVATE.
        this.b = this.c.getSharedPreferences(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context), 0);
    }

    public static String A(Context context) {
        return af(context).a(StringDecoder.decryptString(""), "");
    }

    public static double B(Context context) {
        return af(context).a(StringDecoder.decryptString(""), 0.0d);
    }

    public static boolean C(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean H(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean I(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean J(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean L(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static String M(Context context) {
        return af(context).a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }

    public static String f(Context context) {
        return af(context).a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }

    public static String g(Context context) {
        return af(context).a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }

    public static String h(Context context) {
        return af(context).a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }

    public static String i(Context context) {
        return af(context).a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }

    public static boolean j(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean k(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean l(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean m(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean n(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean p(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean q(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    /**
     * Falls back to 225 when the stored text is absent or is not an integer.
     */
    public static int r(Context context) {
        return af(context).a(StringDecoder.decryptString(""), 225);
    }

    public static boolean z(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    // Reads a JSON array stored as a string; an unparsable value yields an empty set.
    public static Set<String> s(Context context) {
        String result = af(context).a(StringDecoder.decryptString(""), "");
        Set<String> set = new HashSet<>();
        try {
            // A missing key yields the default "", which JSONArray rejects, so the result is an
            // empty set; if an element fails partway through, the elements added before it stay in
            // the set.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return set;
    }

    public static int D(Context context) {
        return af(context).a(StringDecoder.decryptString(""), -1);
    }

    public static double E(Context context) {
        return af(context).a(StringDecoder.decryptString(""), -1.0d);
    }

    public static int F(Context context) {
        return af(context).a(StringDecoder.decryptString(""), -1);
    }

    public static int G(Context context) {
        return af(context).a(StringDecoder.decryptString(""), 0);
    }

    public static boolean K(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static long v(Context context) {
        // The int literal widens to long, so this picks the long overload of the reader.
        return af(context).a(StringDecoder.decryptString(""), 500);
    }

    // Stored in seconds, returned in milliseconds.
    public static long w(Context context) {
        // The int is cast to long before multiplying, so large stored values cannot overflow int;
        // for example the default 300 becomes 300000.
        return ((long) af(context).a(StringDecoder.decryptString(""), 300)) * 1000;
    }

    public static int x(Context context) {
        return af(context).a(StringDecoder.decryptString(""), -1);
    }

    public static boolean Y(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean Z(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean aa(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean ac(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static int t(Context context) {
        return a(context, StringDecoder.decryptString(""), 0);
    }

    public static int u(Context context) {
        return a(context, StringDecoder.decryptString(""), 0);
    }

    // Returns the stored value only if it is a percentage (0..100), otherwise the default.
    private static int a(Context context, String key, int defaultValue) {
        int percent = af(context).a(key, defaultValue);
        // For example, a stored 150 or -5 gives the default, while 0 and 100 are returned as they
        // are.
        if (percent < 0 || percent >= 101) {
            return defaultValue;
        }
        return percent;
    }

    public static boolean a(Context context) {
        // The checks short-circuit from left to right, so the class lookup runs only on API 14 and
        // above, and the stored flag is read only when that class exists.
        return Build.VERSION.SDK_INT >= 14 && c(StringDecoder.decryptString(""), StringDecoder.decryptString("")) && af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean S(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean R(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean O(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean P(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean Q(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean T(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean U(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean V(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static int ad(Context context) {
        return af(context).a(StringDecoder.decryptString(""), 3000);
    }

    public static int ae(Context context) {
        return af(context).a(StringDecoder.decryptString(""), 10485760);
    }

    public static boolean ab(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean W(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean X(Context context) {
        return af(context).a(StringDecoder.decryptString(""), true);
    }

    public static boolean e(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean c(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean N(Context context) {
        return af(context).a(StringDecoder.decryptString(""), false);
    }

    public static int d(Context context) {
        return af(context).a(StringDecoder.decryptString(""), 0);
    }

    public static boolean y(Context context) {
        // True only when the stored text, or the default when the key is absent, equals the
        // decoded constant exactly.
        return af(context).a(StringDecoder.decryptString(""), StringDecoder.decryptString("")).equals(StringDecoder.decryptString(""));
    }

    public static a af(Context context) {
        // Double-checked creation: only the first caller's context builds the instance, and the
        // context argument of every later call is ignored.
        if (a_3 == null) {
            synchronized (a.class) {
                if (a_3 == null) {
                    a_3 = new a(context);
                }
            }
        }
        return a_3;
    }

    // Stores every entry of the JSON object as a string; one special key holds a nested
    // object whose entries are stored with that key as prefix.
    private void b(String jsonString, String key) throws JSONException {
        // Null, empty and marker input write nothing and leave the existing entries as they are.
        if (jsonString != null && !jsonString.isEmpty() && !jsonString.equals(StringDecoder.decryptString(""))) {
            // One editor per nesting level; a recursive call opens and applies its own editor
            // separately.
            SharedPreferences.Editor editor = this.b.edit();
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String currentKey = keys.next();
                // The special key's value is parsed as a nested JSON object, and its entries are
                // stored as that key, a separator, then the entry name.
                if (currentKey.equals(StringDecoder.decryptString(""))) {
                    b(json.getString(currentKey), currentKey);
                } else {
                    // Values are read with getString and stored as text; keys already stored but
                    // not present in this JSON are neither removed nor changed.
                    editor.putString(key != null ? key + StringDecoder.decryptString("") + currentKey : currentKey, json.getString(currentKey));
                }
            }
            // apply commits asynchronously, but later reads in this process see the new values at
            // once from the in-memory copy.
            editor.apply();
        }
    }

    private static boolean c(String packageName, String className) {
        try {
            // The package and class names are joined with a separator; Class.forName also
            // initializes the class when it is found.
            Class.forName(packageName + StringDecoder.decryptString("") + className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean b(Context context) {
        // Reads the flag only on API 18 and above; older devices always get false.
        return Build.VERSION.SDK_INT >= 18 && af(context).a(StringDecoder.decryptString(""), false);
    }

    public static boolean o(Context context) {
        // Reads the flag only on API 19 and above; older devices always get false.
        return Build.VERSION.SDK_INT >= 19 && af(context).a(StringDecoder.decryptString(""), false);
    }

    public final boolean a(String key, boolean defaultValue) {
        // A missing key returns the text of the default, which parses back to the same default.
        String value = this.b.getString(key, String.valueOf(defaultValue));
        if (value.equals(StringDecoder.decryptString(""))) {
            return defaultValue;
        }
        // Any text other than "true", ignoring case, gives false, not the default.
        return Boolean.valueOf(value).booleanValue();
    }

    public final int a(String key, int defaultValue) {
        String value = this.b.getString(key, String.valueOf(defaultValue));
        try {
            // A marker value counts as unset, and text that is not a number is caught below; both
            // give the default.
            if (value.equals(StringDecoder.decryptString(""))) {
                return defaultValue;
            }
            return Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final double a(String key, double defaultValue) {
        String value = this.b.getString(key, String.valueOf(defaultValue));
        try {
            if (value.equals(StringDecoder.decryptString(""))) {
                return defaultValue;
            }
            // Parses with Double.valueOf, so forms such as "1e3" are accepted.
            return Double.valueOf(value).doubleValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final long a(String key, long defaultValue) {
        String value = this.b.getString(key, String.valueOf(defaultValue));
        try {
            if (value.equals(StringDecoder.decryptString(""))) {
                return defaultValue;
            }
            // Text with a decimal point, such as "1.5", does not parse as a long and gives the
            // default.
            return Long.valueOf(value).longValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final String a(String key, String defaultValue) {
        String value = this.b.getString(key, defaultValue);
        // A stored value that equals the marker is treated as unset and gives the default.
        return (value == null || value.equals(StringDecoder.decryptString(""))) ? defaultValue : value;
    }

    public final void a(String jsonString) throws JSONException {
        // The top-level call passes a null prefix, so top-level keys are stored under their own
        // names.
        b(jsonString, null);
    }
}
