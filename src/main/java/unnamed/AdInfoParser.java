package unnamed;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads an {@link AdInfo} from a network's native ad object; adapters register their parsers in {@link #parsers}. */
public abstract class AdInfoParser {
    public static final Map<String, Class<? extends AdInfoParser>> parsers = new ConcurrentHashMap<>();

    public abstract AdInfo parse(Bundle bundle, Object ad);

    /** Value of the named field of the object, declared in its class or a superclass; null if there is none. */
    protected static Object getField(Object obj, String name) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(obj);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
