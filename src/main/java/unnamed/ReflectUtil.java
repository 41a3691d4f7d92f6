package unnamed;

/** Checks on what the ad framework makes by reflection. */
public final class ReflectUtil {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkClass(Class<?> cls) {
        checkNotNull(cls);
    }

    public static void prepare(Class<?> cls) {
        checkNotNull(cls);
    }
}
