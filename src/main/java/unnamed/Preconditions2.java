/*
 * Null checks that throw a fixed exception type and message, and an equality that accepts nulls.
 * Several methods only forward to another, so each alias throws exactly what its target throws.
 */
package unnamed;

/** Null checks and equality the code calls where a value must be present. */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /**
     * Throws IllegalArgumentException with the parameter's name at the end of the message.
     */
    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    /**
     * Throws IllegalStateException, with a message of the form "<expression> must not be null".
     */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    /**
     * Throws NullPointerException carrying the given message as it is.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    /**
     * Unlike fail(String), which throws IllegalStateException, this overload throws a bare
     * NullPointerException.
     */
    public static void fail() {
        throwNpe();
    }

    /** A property read before it was set. */
    public static void fail(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    /**
     * Two nulls are equal and null against non-null is unequal; otherwise a.equals(b) decides,
     * e.g. areEqual(null, null) is true and areEqual("x", null) is false.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }
}
