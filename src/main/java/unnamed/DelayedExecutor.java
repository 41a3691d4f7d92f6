package unnamed;

import bolts.Continuation;
import bolts.Task;

/** Runs a piece of the analytics' work in the background after a delay. */
final class DelayedExecutor {
    private DelayedExecutor() {
    }

    static Task<Object> schedule(long delayMillis, Continuation continuation) {
        return Task.delay(delayMillis).continueWith(continuation, Task.BACKGROUND_EXECUTOR);
    }
}
