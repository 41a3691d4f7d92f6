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

    /**
     * The kind of full-screen ad a module loads, from the loader it builds: {@link Priority#REWARDED} for an
     * {@link AbstractAdLoader}, {@link Priority#INTERSTITIAL} for a {@link LoadTask}; null for a module that loads
     * presenters (banner and native), or for a name no class stands under.
     */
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
