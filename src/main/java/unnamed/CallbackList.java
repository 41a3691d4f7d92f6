package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Listeners of a future, each with its executor; run once the future is done, at once when added after that. */
public final class CallbackList {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean executed;

    public final void add(Runnable runnable, Executor executor) {
        Runnable task = () -> executor.execute(runnable);
        synchronized (this) {
            if (!executed) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    public final void execute() {
        List<Runnable> tasks;
        synchronized (this) {
            if (executed) {
                return;
            }
            executed = true;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
