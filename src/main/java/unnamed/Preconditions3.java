package unnamed;

/** Null checks of arguments and values. */
final class Preconditions3 {
    private Preconditions3() {
    }

    /** Fails with the argument's name if it is null. */
    static void b(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name);
        }
    }

    static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    static void throwNpe() {
        throw new NullPointerException();
    }
}
