/*
 * ThrowableBase subclass that owns its own ThrowableReferenceStore.
 */
package unnamed;

public final class ThrowableStoreHolder extends ThrowableBase {
    private final ThrowableReferenceStore store = new ThrowableReferenceStore();
}
