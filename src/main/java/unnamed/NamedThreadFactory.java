/*
 * Names each thread with a decoded prefix followed by a counter. The counter starts at 1 and rises
 * by one per thread, and because it is atomic, concurrent calls never get the same number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger(1);

    public final Thread newThread(Runnable runnable) {
        int andIncrement = this.counter.getAndIncrement();
        return new Thread(runnable, new StringBuilder(42).append(StringDecoder.decryptString("")).append(andIncrement).toString());
    }
}
