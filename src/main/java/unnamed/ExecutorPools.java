/*
 * Four shared thread pools with fixed core and maximum sizes, each naming its threads through
 * NamedThreadFactory3. Each pool queues at most five tasks; beyond that, extra threads start up to
 * the maximum, and once those are busy too, ThreadPoolExecutor's default policy rejects new tasks
 * with RejectedExecutionException. Keep-alive is zero, so threads above the core count end as soon
 * as they are idle.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPools {
    public static final ThreadPoolExecutor taskExecutor     = createExecutor(StringDecoder.decryptString(""), 5, 10);
    public static final ThreadPoolExecutor loadExecutor     = createExecutor(StringDecoder.decryptString(""), 2, 20);
    public static final ThreadPoolExecutor downloadExecutor = createExecutor(StringDecoder.decryptString(""), 2, 20);
    public static final ThreadPoolExecutor callbackExecutor = createExecutor(StringDecoder.decryptString(""), 4, 6);

    private static ThreadPoolExecutor createExecutor(String name, int core, int max) {
        return new ThreadPoolExecutor(core, max, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(5), new NamedThreadFactory3(name));
    }
}
