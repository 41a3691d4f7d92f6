/*
 * Holds a concurrent map from keys to lists of Throwables with initial capacity 16, load factor
 * 0.75 and concurrency level 10, plus a reference queue for Throwables.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class ThrowableReferenceStore {
    private final ConcurrentHashMap<Object, List<Throwable>> throwableReferences = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
}
