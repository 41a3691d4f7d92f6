package unnamed;

/**
 * Run on the worker when the package process hears that the second of its cloud files was synced. Nothing in the
 * app reads that file yet, so the task has nothing to reload.
 */
public final class WrapperTask implements Runnable {
    @Override
    public void run() {
    }
}
