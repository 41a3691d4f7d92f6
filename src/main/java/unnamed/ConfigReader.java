/*
 * Maps short keys to configuration entry names by reflecting over a contents class, then reads
 * typed values through ValueReader. The constructor instantiates the class and records each
 * declared field whose name contains the prefix, along with its string value. The getters prepend
 * the prefix to the caller's key, look up the mapped name, and return the caller's default when no
 * name is mapped. When ValueParser yields a value, that value replaces the default passed on to
 * ValueReader.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ConfigReader {
    private final Map<String, String> keyMap = new HashMap<>();
    private Context context;
    private final String keyPrefix;
    private ValueReader valueReader = new ValueReader();

    ConfigReader(Context context, Class<?> configClass, String prefix) {
        this.context = context;
        this.keyPrefix = prefix;
        try {
            // If reflection fails, the map stays empty or partly filled, and unmapped keys return
            // the caller's default.
            loadKeys(configClass);
        } catch (IllegalAccessException | InstantiationException e) {
        }
    }

    private void loadKeys(Class<?> configClass) throws IllegalAccessException, InstantiationException {
        if (configClass != null) {
            this.keyMap.clear();
            // The class needs an accessible no-arg constructor. Field values are read from this
            // instance, and a field that cannot be accessed ends the loop with only the keys found
            // so far.
            Object fieldAccessor = configClass.newInstance();
            for (Field field : configClass.getDeclaredFields()) {
                String fieldName = field.getName();
                // The test uses contains, but resolveKey looks up prefix plus key, so only names
                // that start with the prefix are ever found.
                if (!TextUtils.isEmpty(fieldName) && fieldName.contains(this.keyPrefix)) {
                    this.keyMap.put(fieldName, (String) field.get(fieldAccessor));
                }
            }
        }
    }

    protected final int getIntValue(String key, int defaultVal) {
        int defaultValue;
        String resolvedKey = resolveKey(key);
        if (TextUtils.isEmpty(resolvedKey)) {
            return defaultVal;
        }
        int parsedInt = ValueParser.parseInt(resolvedKey);
        // A parsed -1 means "no value", so an entry whose real value is -1 also falls back to the
        // caller's default.
        if (parsedInt == -1) {
            defaultValue = defaultVal;
        } else {
            defaultValue = parsedInt;
        }
        return this.valueReader.getInt(this.context, resolvedKey, defaultValue);
    }

    private String resolveKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.keyMap.get(this.keyPrefix + key);
    }

    protected final String getStringValue(String key, String defaultVal) {
        String defaultValue;
        String resolvedKey = resolveKey(key);
        if (TextUtils.isEmpty(resolvedKey)) {
            return defaultVal;
        }
        String parsedString = ValueParser.parseString(resolvedKey);
        if (TextUtils.isEmpty(parsedString)) {
            defaultValue = defaultVal;
        } else {
            defaultValue = parsedString;
        }
        return this.valueReader.getString(this.context, resolvedKey, defaultValue);
    }
}
