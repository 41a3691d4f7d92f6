/*
 * A zzanz future that is finished from construction with a fixed failure: both get methods throw
 * an ExecutionException wrapping the stored throwable, it reports done but not cancelled, and
 * cancel never succeeds. Its CallbackList is executed in the constructor, so every listener
 * registered through a is added after the list has already been executed.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzanz;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@zzadh public final class FailedFuture<T>
    implements zzanz<T>
{

    private final Throwable failure;
    private final CallbackList listeners;

    public FailedFuture (Throwable throwable)
    {
        failure = throwable;
        listeners = new CallbackList();
        listeners.execute();
    }

    @Override
    public final void a (Runnable runnable, Executor executor)
    {
        listeners.add (runnable, executor);
    }

    @Override
    public final boolean cancel (boolean flag)
    {
        return false;
    }

    @Override
    public final T get()
        throws ExecutionException
    {
        throw new ExecutionException (failure);
    }

    @Override
    public final T get (long l, TimeUnit timeunit)
        throws ExecutionException
    {
        // The timeout is ignored because the outcome is already fixed.
        throw new ExecutionException (failure);
    }

    @Override
    public final boolean isCancelled()
    {
        return false;
    }

    @Override
    public final boolean isDone()
    {
        return true;
    }
}
