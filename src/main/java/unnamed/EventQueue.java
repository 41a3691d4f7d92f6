/*
 * Tasks go into a shared unbounded queue. When no drain is marked as running, a drain job is
 * submitted to the single-thread executor, which reports tasks one by one until the queue is
 * empty. FeatureGate is checked both when a task is enqueued and when a drain starts; if the gate
 * is off when the drain starts, queued tasks stay queued until a later enqueue.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 上报任务队列：任务入队后由单线程执行器按 FIFO 顺序逐个上报。
 */
public final class EventQueue {

    static LinkedBlockingQueue<Task2> pending = new LinkedBlockingQueue<Task2>();
    static volatile boolean running = false;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void enqueue(final Context c, final Task2 task) {
        if (c == null || task == null || !FeatureGate.isEnabled()) {
            return;
        }
        pending.offer(task);
        final Context appContext = c.getApplicationContext();
        // 已有处理任务在运行时只入队，由其继续消费
        if (appContext != null && !running) {
            final Context applicationContext = appContext.getApplicationContext();
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    final boolean enabled = FeatureGate.isEnabled();
                    if (!enabled) {
                        return;
                    }
                    try {
                        running = true;
                        while (!pending.isEmpty()) {
                            final Task2 task = pending.take();
                            task.report(applicationContext);
                        }
                    } catch (Throwable th) {
                        // 忽略上报异常
                    }
                    running = false;
                }
            });
        }
    }
}
