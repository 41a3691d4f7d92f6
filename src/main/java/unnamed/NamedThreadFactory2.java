/*
 * Creates threads whose names join a decoded lead-in, the prefix, a decoded separator and a
 * per-factory counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger threadCount;

    public NamedThreadFactory2(String prefix) {
        this.prefix = prefix;
        // The counter starts at 1, so the first thread gets number 1 and the second gets 2.
        // getAndIncrement keeps the numbers unique across concurrent callers.
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        String prefix = this.prefix;
        int andIncrement = this.threadCount.getAndIncrement();
        // Prefix length plus 23 only presizes the builder.
        StringBuilder sb = new StringBuilder(String.valueOf(prefix).length() + 23);
        sb.append(StringDecoder.decryptString(""));
        sb.append(prefix);
        sb.append(StringDecoder.decryptString(""));
        sb.append(andIncrement);
        return new Thread(r, sb.toString());
    }
}
