/*
 * Executor that runs each task by posting it to the given Android Handler, so the task runs on
 * that handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
