/*
 * Wraps the default thread factory and gives each thread it creates the same fixed name, so the
 * threads of one pool are not numbered. All other thread settings come from
 * Executors.defaultThreadFactory, which makes non-daemon threads at normal priority.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3
        implements ThreadFactory {
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;
    private final int flags;

    public NamedThreadFactory3(String name) {
        this(name, (byte) 0);
    }

    private NamedThreadFactory3(String name, byte unused) {
        this.threadName = name;
        this.flags = 0;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        thread.setName(this.threadName);
        return thread;
    }
}
