package unnamed;

import java.util.concurrent.Future;

/** Runs when the result future is done: a cancelled result also cancels the task that was computing it. */
final class TaskFutureListener implements Runnable {
    private final Future<?> result;
    private final Future<?> task;

    TaskFutureListener(Future<?> result, Future<?> task) {
        this.result = result;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.result.isCancelled()) {
            this.task.cancel(true);
        }
    }
}
