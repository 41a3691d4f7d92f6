package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background work: a small thread pool that runs tasks off the main thread. */
public final class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
