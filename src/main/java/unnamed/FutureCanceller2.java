/*
 * Runnable that cancels the given future, interrupting it if running, only when the future has not
 * already completed.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCanceller2 implements Runnable
{

    private final Future future;

    public FutureCanceller2 (Future future)
    {
        this.future = future;
    }

    @Override
    public final void run()
    {
        Future future = this.future;
        if (!future.isDone())
        {
            future.cancel (true);
        }
    }
}
