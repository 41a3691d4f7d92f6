/*
 * Checks Android Bundle entries one key at a time and rewrites typed ones. When a key ends in one
 * of several decoded type suffixes, ScoreEntry checks its value, the entry is removed, and the
 * value is stored again under the key with the suffix cut off, using the matching Bundle put
 * method. sanitizeEntry handles scalar values and falls back to AllowedKeys for keys with no known
 * suffix. sanitizeBundleEntry also turns string lists read from a second bundle into a JSON array
 * string. Both methods first pass the key through isValidKey, report each rejection through
 * EventReporter2.reportDeviceInfo, and change the given bundle in place, removing and adding keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * Silences Android lint's log tag length check for the whole class.
 */
@SuppressLint("LongLogTag")
public final class BundleSanitizer {
    private static String logTag =
            "";

    /**
     * Checks one entry of the bundle and moves a typed value from its
     * suffixed key to the plain key.
     *
     * @param source        origin passed on to reports
     * @param type          type checked against the allowed ids
     * @param key           key of the entry
     * @param value         value of the entry
     * @param bundle        bundle holding the entry
     * @param extendedLimit whether the longer string limit applies
     * @return true iff the entry is sane.
     */
    public static boolean sanitizeEntry(String source, int type, String key, Object value, Bundle bundle, boolean extendedLimit) {
        // isValidKey returns false for empty or malformed keys and throws KeyTooLongException for
        // keys over 60 characters; that exception is not caught here and propagates to the caller.
        if (isValidKey(source, key, StringDecoder.decryptString(
            ""

        ))) {
            boolean valid;
            // Only null, Number, String and Boolean values reach the key checks; any other value,
            // such as an array or a nested Bundle, gets valid = false with no report.
            if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
                boolean handled;
                // Keys starting with the decoded prefix are accepted as they are, with no type
                // check or rename, though a String value still goes through the length check
                // below.
                if (key.startsWith(StringDecoder.decryptString(
                        ""
                ))) {
                    handled = true;
                } else if (key.endsWith(StringDecoder.decryptString(
                        ""
                ))) {
                    // The prefix is tested first, then the suffixes in a fixed order, so a key
                    // that fits more than one of them takes the first matching branch.
                    if (ScoreEntry.isString(value)) {
                        // The old entry is removed first because the value moves to a shorter key;
                        // without this, the suffixed entry would remain beside the plain one.
                        bundle.remove(key);
                        // substring(0, length - suffixLength) keeps only the text before the
                        // suffix; for example, a 10-character key ending in a 3-character suffix
                        // keeps its first 7 characters.
                        bundle.putString(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), (String) value);
                        handled = true;
                    } else if (value != null) {
                        EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                ""

                        ), StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ));
                        handled = false;
                    } else {
                        // Treat null as a String per Bundle::putString
                        bundle.remove(key);
                        bundle.putString(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), null);
                        handled = true;
                    }
                } else if (key.endsWith(StringDecoder.decryptString(
                        ""
                ))) {
                    // The value is stored with the put method for its runtime class, putInt for
                    // Integer and putLong for Long, so its width is kept.
                    if (ScoreEntry.isInteger(value)) {
                        bundle.remove(key);
                        if (value instanceof Integer) {
                            bundle.putInt(key.substring(0,
                                    key.length() - StringDecoder.decryptString(
                                            ""
                                    ).length()), (Integer) value);
                        } else if (value instanceof Long) {
                            bundle.putLong(key.substring(0,
                                    key.length() - StringDecoder.decryptString(
                                            ""
                                    ).length()), (Long) value);
                        }
                        handled = true;
                    } else {
                        EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                ""

                        ), StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ));
                        handled = false;
                    }
                } else if (key.endsWith(StringDecoder.decryptString(
                        ""
                ))) {
                    // Like the integer branch, this one keeps the runtime class: Double goes
                    // through putDouble and Float through putFloat.
                    if (ScoreEntry.isDecimal(value)) {
                        bundle.remove(key);
                        if (value instanceof Double) {
                            bundle.putDouble(key.substring(0,
                                    key.length() - StringDecoder.decryptString(
                                            ""
                                    ).length()), (Double) value);
                        } else if (value instanceof Float) {
                            bundle.putFloat(key.substring(0,
                                    key.length() - StringDecoder.decryptString(
                                            ""
                                    ).length()), (Float) value);
                        }
                        handled = true;
                    } else {
                        EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                ""

                        ), StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ));
                        handled = false;
                    }
                } else if (key.endsWith(StringDecoder.decryptString(
                        ""
                ))) {
                    // The cast to Boolean relies on ScoreEntry.isBoolean having approved the value
                    // first.
                    if (ScoreEntry.isBoolean(value)) {
                        bundle.remove(key);
                        bundle.putBoolean(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), (Boolean) value);
                        handled = true;
                    } else {
                        EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                ""

                        ), StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ));
                        handled = false;
                    }
                } else if (AllowedKeys.allowedIds.contains(type)) {
                    handled = true;
                } else {
                    // Unknown suffix and a type that is not allowed: report and reject
                    EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                            ""

                    ), StringDecoder.decryptString(
                            ""
                    ), StringDecoder.decryptString(
                            ""
                    ));
                    handled = false;
                }
                if (!handled) {
                    valid = false;
                } else {
                    // An overlong string is not rejected. The entry is reported, a decoded marker
                    // followed by the original length is written under key, and the method still
                    // returns true.
                    if (value instanceof String) {
                        int length = ((String) value).length();
                        // extendedLimit raises the limit from 1024 to 10240 characters; a
                        // 5000-character string passes with it and is replaced without it.
                        if (extendedLimit) {
                            if (length > 10240) {
                                EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                        ""
                                ), StringDecoder.decryptString(
                                        ""
                                ), StringDecoder.decryptString(
                                        ""
                                ));
                                // For example, a 12000-character value becomes the decoded marker
                                // followed by "12000".
                                bundle.putString(key, StringDecoder.decryptString(
                                        ""
                                ) + length);
                            }
                        } else {
                            if (length > 1024) {
                                EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                        ""
                                ), StringDecoder.decryptString(
                                        ""
                                ), StringDecoder.decryptString(
                                        ""
                                ));
                                bundle.putString(key, StringDecoder.decryptString(
                                        ""
                                ) + length);
                            }
                        }
                    }
                    valid = true;
                }
            } else {
                valid = false;
            }
            // Every path that does not set valid to true falls through to the false return below.
            if (valid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks one entry, taking string lists from the source bundle.
     *
     * @param source       origin passed on to reports
     * @param key          key of the entry
     * @param value        value of the entry
     * @param bundle       bundle holding the entry
     * @param sourceBundle bundle the string lists are read from
     * @return true iff the entry is sane.
     */
    public static boolean sanitizeBundleEntry(String source, String key, Object value,
                                              Bundle bundle, Bundle sourceBundle) {
        // Key validation works as in sanitizeEntry, including the KeyTooLongException on keys over
        // 60 characters.
        if (isValidKey(source, key, StringDecoder.decryptString(
                ""

        ))) {
            boolean handled;
            // Unlike sanitizeEntry, this method has no up-front filter on the value's class and no
            // AllowedKeys fallback, so any key with no known prefix or suffix is rejected below.
            if (key.startsWith(StringDecoder.decryptString(
                    ""
            ))) {
                handled = true;
            } else if (key.endsWith(StringDecoder.decryptString(
                    ""
            ))) {
                if (ScoreEntry.isString(value)) {
                    bundle.remove(key);
                    bundle.putString(key.substring(0,
                            key.length() - StringDecoder.decryptString(
                                    ""
                            ).length()), (String) value);
                    handled = true;
                } else if (value != null) {
                    EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                            ""

                    ), StringDecoder.decryptString(
                            ""
                    ), StringDecoder.decryptString(
                            ""
                    ));
                    handled = false;
                } else {
                    // Treat null as a String per Bundle::putString
                    bundle.remove(key);
                    bundle.putString(key.substring(0,
                            key.length() - StringDecoder.decryptString(
                                    ""
                            ).length()), null);
                    handled = true;
                }
            } else if (key.endsWith(StringDecoder.decryptString(
                    ""
            ))) {
                if (ScoreEntry.isInteger(value)) {
                    bundle.remove(key);
                    if (value instanceof Integer) {
                        bundle.putInt(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), (Long) value);
                    }
                    handled = true;
                } else {
                    EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                            ""

                    ), StringDecoder.decryptString(
                            ""
                    ), StringDecoder.decryptString(
                            ""
                    ));
                    handled = false;
                }
            } else if (key.endsWith(StringDecoder.decryptString(
                    ""
            ))) {
                if (ScoreEntry.isDecimal(value)) {
                    bundle.remove(key);
                    if (value instanceof Double) {
                        bundle.putDouble(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), (Double) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), (Float) value);
                    }
                    handled = true;
                } else {
                    EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                            ""

                    ), StringDecoder.decryptString(
                            ""
                    ), StringDecoder.decryptString(
                            ""
                    ));
                    handled = false;
                }
            } else if (key.endsWith(StringDecoder.decryptString(
                    ""
            ))) {
                if (ScoreEntry.isBoolean(value)) {
                    bundle.remove(key);
                    bundle.putBoolean(key.substring(0,
                            key.length() - StringDecoder.decryptString(
                                    ""
                            ).length()), (Boolean) value);
                    handled = true;
                } else {
                    EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                            ""

                    ), StringDecoder.decryptString(
                            ""
                    ), StringDecoder.decryptString(
                            ""
                    ));
                    handled = false;
                }
            } else if (key.endsWith(StringDecoder.decryptString(
                    ""
            ))) {
                // The list items come from sourceBundle, not from value; value is used only for
                // the isStringList and null checks. getStringArrayList returns null when the key
                // is absent or maps to another type.
                List<String> list = sourceBundle.getStringArrayList(key);
                JSONArray array = new JSONArray();
                if (list != null) {
                    // The size is read once before the loop; the body only replaces items with set
                    // and never adds or removes any, so the size stays valid.
                    for (int index = 0, size = list.size(); index < size; index += 1) {
                        String item = list.get(index);
                        boolean keepItem;
                        // A null item is reported and left out of the JSON array, though it stays
                        // in the list itself.
                        if (item == null) {
                            EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                    ""

                            ), StringDecoder.decryptString(
                                    ""
                            ), StringDecoder.decryptString(
                                    ""
                            ));
                            keepItem = false;
                        } else {
                            int itemLength = item.length();
                            // An overlong item is replaced in the list returned by
                            // getStringArrayList, and the array.put below reads it back, so the
                            // marker text, not the long string, goes into the JSON.
                            if (itemLength > 1024) {
                                EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                        ""
                                ), StringDecoder.decryptString(
                                        ""
                                ), StringDecoder.decryptString(
                                        ""
                                ));
                                list.set(index,
                                        StringDecoder.decryptString(
                                                ""
                                        ) + itemLength);
                            }
                            keepItem = true;
                        }

                        // For example, the items ["a", null, a 1500-character string] give a
                        // two-element array: "a" and the marker followed by "1500".
                        if (keepItem) {
                            array.put(list.get(index));
                        }
                    }
                    // The array is built before value is checked, so when value is not a string
                    // list, the built array is dropped and the entry is rejected.
                    if (ScoreEntry.isStringList(value)) {
                        bundle.remove(key);
                        // The plain key receives the JSON text of the array, such as ["a","b"],
                        // rather than a list, so readers of the bundle must parse it back.
                        bundle.putString(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), array.toString());
                        handled = true;
                    } else if (value != null) {
                        EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                ""

                        ), StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ));
                        handled = false;
                    } else {
                        // Treat null as a String per Bundle::putString
                        bundle.remove(key);
                        bundle.putString(key.substring(0,
                                key.length() - StringDecoder.decryptString(
                                        ""
                                ).length()), null);
                        handled = true;
                    }
                } else {
                    // No list in the source bundle: store null under the plain key
                    bundle.remove(key);
                    bundle.putString(key.substring(0,
                            key.length() - StringDecoder.decryptString(
                                    ""
                            ).length()), (String) null);
                    handled = true;
                }
            } else {
                // Any key with no prefix or known suffix is reported and rejected here.
                EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                        ""

                ), StringDecoder.decryptString(
                        ""
                ), StringDecoder.decryptString(
                        ""
                ));
                handled = false;
            }
            // The length check here always uses the 1024-character limit; this method has no
            // extendedLimit option.
            if (handled) {
                // As in sanitizeEntry, an overlong string is replaced by a decoded marker plus its
                // length, written under key, and the entry still counts as valid.
                if (value instanceof String) {
                    int length = ((String) value).length();
                    if (length > 1024) {
                        EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ), StringDecoder.decryptString(
                                ""
                        ));
                        bundle.putString(key, StringDecoder.decryptString(
                                ""
                        ) + length);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Validate that a key is not empty, too long or malformed.
     *
     * @param source    origin passed on to reports
     * @param key       key to check
     * @param reportTag tag passed on to reports
     * @return true iff the key is valid.
     */
    private static boolean isValidKey(String source, String key,
                                      String reportTag) {
        // TextUtils.isEmpty is true for both null and "", so a null key is reported here instead
        // of failing on key.length() below.
        if (TextUtils.isEmpty(key)) {
            EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                    ""

            ), StringDecoder.decryptString(
                    ""
            ), reportTag);
            return false;
        }
        int length = key.length();
        // A key of exactly 60 characters is allowed. A 75-character key throws, with the source,
        // the key, the limit 60 and the actual length 75 joined into the message. The exception
        // needs no throws clause here, so it is unchecked.
        if (length > 60) {
            throw new KeyTooLongException(source + StringDecoder.decryptString(
                    ""

            ) + key + StringDecoder.decryptString(
                    ""

            ) + "60" + StringDecoder.decryptString(
                    ""

            ) + length);
        } else if (!key.matches(StringDecoder.decryptString(
                ""
        )) && !key.matches(StringDecoder.decryptString(
                ""
        ))) {
            // This is reached only when neither decoded pattern matches. String.matches must match
            // the whole key, so a pattern that fits only part of the key does not count.
            return true;
        } else {
            // A key that matches either pattern is reported under the caller's reportTag and
            // rejected.
            EventReporter2.reportDeviceInfo(source, key, StringDecoder.decryptString(
                    ""

            ), StringDecoder.decryptString(
                    ""
            ), reportTag);
            return false;
        }
    }
}
