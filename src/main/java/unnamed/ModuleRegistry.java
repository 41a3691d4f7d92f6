package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad modules by name: the application registers each adapter class under the name the ad config uses, and
 * the factory finds the class by that name (a name not registered is taken as a class name).
 */
public final class ModuleRegistry {
    private static final Map<String, Class<?>> modules = new LinkedHashMap<>();

    private ModuleRegistry() {
    }

    public static synchronized void register(String name, Class<?> moduleClass) {
        modules.put(name, moduleClass);
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        Class<?> c;
        synchronized (ModuleRegistry.class) {
            c = modules.get(name);
        }
        return c != null ? c : Class.forName(name);
    }

    /** The registered names, in the order they were registered. */
    public static synchronized List<String> names() {
        return new ArrayList<>(modules.keySet());
    }
}
