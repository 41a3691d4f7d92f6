package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ad modules by name: adapter classes registered under the names the ad config uses. */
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

    /** The kind of full-screen ad a module's loader loads, or null for banner/native modules and unknown names. */
    public static Priority kindOf(String name) {
        try {
            for (Class<?> c = loadClass(name); c != null; c = c.getSuperclass()) {
                for (Class<?> nested : c.getDeclaredClasses()) {
                    if (AbstractAdLoader.class.isAssignableFrom(nested)) {
                        return Priority.REWARDED;
                    }
                    if (LoadTask.class.isAssignableFrom(nested)) {
                        return Priority.INTERSTITIAL;
                    }
                }
            }
        } catch (ClassNotFoundException | LinkageError ignored) {
        }
        return null;
    }

    /** The registered names, in the order they were registered. */
    public static synchronized List<String> names() {
        return new ArrayList<>(modules.keySet());
    }
}
