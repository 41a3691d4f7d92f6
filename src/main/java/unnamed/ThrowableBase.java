/*
 * Abstract base with a protected no-argument constructor and one shared empty Throwable array.
 */
package unnamed;

public abstract class ThrowableBase {
    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    protected ThrowableBase() {
    }
}
