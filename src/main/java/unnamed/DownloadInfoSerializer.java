package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Writes an object's own fields (texts, numbers, flags and nested objects) as JSON, and reads them back. */
public final class DownloadInfoSerializer {
    private DownloadInfoSerializer() {
    }

    public static String toJson(Object object) {
        try {
            return object == null ? null : toObject(object).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return fromObject(new JSONObject(json), type);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject toObject(Object object) throws Exception {
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(object);
            if (value == null) {
                continue;
            }
            boolean plain = value instanceof String || value instanceof Number || value instanceof Boolean;
            json.put(field.getName(), plain ? value : toObject(value));
        }
        return json;
    }

    private static <T> T fromObject(JSONObject json, Class<T> type) throws Exception {
        java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T object = constructor.newInstance();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            Class<?> t = field.getType();
            String name = field.getName();
            if (t == String.class) {
                field.set(object, json.getString(name));
            } else if (t == int.class || t == Integer.class) {
                field.set(object, json.getInt(name));
            } else if (t == long.class || t == Long.class) {
                field.set(object, json.getLong(name));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(object, json.getBoolean(name));
            } else if (t == double.class || t == Double.class) {
                field.set(object, json.getDouble(name));
            } else {
                field.set(object, fromObject(json.getJSONObject(name), t));
            }
        }
        return object;
    }
}
