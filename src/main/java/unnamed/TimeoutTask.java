/*
 * Posted by BaseLoader.start with the request's timeout; when it runs, it calls
 * BaseLoader.onTimeout.
 */
package unnamed;

final class TimeoutTask implements Runnable {
    final unnamed.BaseLoader loader;

    @Override
    public final void run() {
        BaseLoader.onTimeout(this.loader);
    }

    TimeoutTask(unnamed.BaseLoader loader2) {
        this.loader = loader2;
    }
}
