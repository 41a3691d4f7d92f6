package unnamed;

/** Run on the worker when the package process hears that the second of its cloud files was synced. */
public final class WrapperTask implements Runnable {
    @Override
    public void run() {
    }
}
