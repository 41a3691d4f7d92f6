/*
 * Computes a value with an Initializer on the first get() and returns that same value afterwards.
 * A sentinel marks the unset state, and the object locks on itself.
 */
package unnamed;

import java.io.Serializable;

final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    private Initializer<? extends T> initializer;
    /**
     * Volatile, so the unlocked read in get() sees a value fully published by the locked write.
     */
    private volatile Object value;

    private final Object lock;

    private SynchronizedLazy(Initializer<? extends T> initializer) {
        Preconditions3.checkNotNull(initializer, StringDecoder.decryptString(""));
        this.initializer = initializer;
        // A sentinel rather than null marks the unset state, so an initializer that returns null
        // still runs only once.
        value = UninitializedMarker.INSTANCE;
        lock = this;
    }

    public SynchronizedLazy(Initializer initializer, byte b) {
        this(initializer);
    }

    @Override
    public final String toString() {
        // Checks the sentinel first, so toString never triggers initialization.
        return value != UninitializedMarker.INSTANCE ? String.valueOf(get()) : StringDecoder.decryptString("");
    }

    // Double-checked initialization; the initializer is dropped once it has run.
    @Override
    public final T get() {
        Object current = this.value;
        if (current != (UninitializedMarker.INSTANCE)) {
            return (T) current;
        }

        synchronized (lock) {
            Object result = this.value;
            // Rechecked under the lock, because another thread may have initialized the value
            // between the first read and entering the block.
            if (result == (UninitializedMarker.INSTANCE)) {
                Initializer<? extends T> currentInitializer = this.initializer;
                if (currentInitializer == null) {
                    Preconditions3.throwNpe();
                }
                result = currentInitializer.invoke();
                this.value = result;
                // Dropping the initializer lets it, and anything it captures, be collected. If
                // invoke throws, neither field changes, so the next get() tries again.
                this.initializer = null;
            }

            return (T) result;
        }
    }
}
