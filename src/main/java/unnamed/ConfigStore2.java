/*
 * Provides a single, lazily created string configuration store on top of LegacyConfig. Callers get
 * the shared instance through getInstance, then call lookup with one of ten recognised keys.
 * lookup picks a default for that key, maps the key through normalizeKey, and reads the stored
 * value with the base class's getStringWithDefault. lookup and normalizeKey use the same
 * hash-then-equals dispatch, so both must give each key the same slot number for the mapped key
 * and its default to stay paired.
 */
package unnamed;

import android.content.Context;

public class ConfigStore2 extends LegacyConfig {
    private static final String fileName = StringDecoder.decryptString("");
    private static final String defaultValue = StringDecoder.decryptString("");

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * store.
     */
    private static volatile ConfigStore2 instance;

    private ConfigStore2(Context context) {
        super(context, StringDecoder.decryptString(""));
    }

    public static ConfigStore2 getInstance(Context context) {
        // The first check runs without a lock, so there is no locking once the store exists; the
        // second check inside the lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ConfigStore2.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's context, so the
                    // long-lived singleton does not hold on to a shorter-lived context such as an
                    // Activity.
                    instance = new ConfigStore2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Declared final so subclasses cannot change how plain reads reach the base class; it only
     * delegates.
     */
    @Override
    public final String getString(String key) {
        return super.getString(key);
    }

    public final String lookup(String key) {
        // This fallback default stays in place when the key matches no slot; normalizeKey then
        // also returns an empty string, so the read uses an empty key.
        String localDefault = StringDecoder.decryptString("");
        // Resolve the key to its slot index; -1 when it is not a known key
        int index;
        // Switching on hashCode first narrows the key to one candidate, then equals confirms it,
        // because different strings can share a hash; a key whose hash matches a case but whose
        // text differs still gets -1. A null key throws NullPointerException here.
        switch (key.hashCode()) {
            case -1660759177:
                index = key.equals(StringDecoder.decryptString("")) ? 2 : -1;
                break;
            case -1158046499:
                index = key.equals(StringDecoder.decryptString("")) ? 3 : -1;
                break;
            case -1103925737:
                index = key.equals(StringDecoder.decryptString("")) ? 4 : -1;
                break;
            case -1103925736:
                index = key.equals(StringDecoder.decryptString("")) ? 6 : -1;
                break;
            case -1103925735:
                index = key.equals(StringDecoder.decryptString("")) ? 8 : -1;
                break;
            case -397465597:
                index = key.equals(StringDecoder.decryptString("")) ? 0 : -1;
                break;
            case 1382944637:
                index = key.equals(StringDecoder.decryptString("")) ? 5 : -1;
                break;
            case 1382944638:
                index = key.equals(StringDecoder.decryptString("")) ? 7 : -1;
                break;
            case 1382944639:
                index = key.equals(StringDecoder.decryptString("")) ? 9 : -1;
                break;
            case 1686306409:
                index = key.equals(StringDecoder.decryptString("")) ? 1 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Each slot from 0 to 9 replaces the fallback with its own default; the slot numbers must
        // match the ones normalizeKey gives the same key.
        switch (index) {
            case 0: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 1: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 2: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 3: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 4: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 5: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 6: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 7: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 8: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            case 9: {
                localDefault = StringDecoder.decryptString("");
                break;
            }
            default:
                break;
        }
        // The default chosen above is paired with the mapped key, not the caller's key, so the
        // stored entry is read under its mapped name.
        return getStringWithDefault(normalizeKey(key), localDefault);
    }

    /**
     * Maps a recognised key to the name used for storage and returns an empty string for any key
     * outside the ten slots; it is static, so callers can map keys without an instance.
     */
    public static String normalizeKey(String key) {
        String mappedKey = "";
        // Resolve the key to its slot index; -1 when it is not a known key
        int index;
        switch (key.hashCode()) {
            case -1660759177:
                index = key.equals(StringDecoder.decryptString("")) ? 2 : -1;
                break;
            case -1158046499:
                index = key.equals(StringDecoder.decryptString("")) ? 3 : -1;
                break;
            case -1103925737:
                index = key.equals(StringDecoder.decryptString("")) ? 4 : -1;
                break;
            case -1103925736:
                index = key.equals(StringDecoder.decryptString("")) ? 6 : -1;
                break;
            case -1103925735:
                index = key.equals(StringDecoder.decryptString("")) ? 8 : -1;
                break;
            case -397465597:
                index = key.equals(StringDecoder.decryptString("")) ? 0 : -1;
                break;
            case 1382944637:
                index = key.equals(StringDecoder.decryptString("")) ? 5 : -1;
                break;
            case 1382944638:
                index = key.equals(StringDecoder.decryptString("")) ? 7 : -1;
                break;
            case 1382944639:
                index = key.equals(StringDecoder.decryptString("")) ? 9 : -1;
                break;
            case 1686306409:
                index = key.equals(StringDecoder.decryptString("")) ? 1 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 1: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 2: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 3: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 4: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 5: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 6: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 7: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 8: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            case 9: {
                mappedKey = StringDecoder.decryptString("");
                break;
            }
            default:
                break;
        }
        return mappedKey;
    }
}
