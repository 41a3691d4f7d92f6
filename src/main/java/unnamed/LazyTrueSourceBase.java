/*
 * Creates a single shared TrueSource on the first synchronized getInstance call and returns that
 * same instance afterwards. The package-private constructor keeps subclasses within this package.
 */
package unnamed;

public abstract class LazyTrueSourceBase {
    private static LazyTrueSourceBase instance;

    LazyTrueSourceBase() {}

    public abstract ValueHolder<Boolean> createValue();

    public static synchronized LazyTrueSourceBase getInstance() {
        if (instance == null) {
            instance = new TrueSource();
        }
        return instance;
    }
}
