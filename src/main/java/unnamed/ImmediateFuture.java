/*
 * A zzanz future that is complete from construction with a fixed value: both get methods return it
 * at once without blocking, cancellation is refused, and it reports done and not cancelled. The
 * CallbackList is executed in the constructor, so every listener registered through a is added
 * after that call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzanz;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@zzadh public final class ImmediateFuture<T>
    implements zzanz<T>
{

    private final CallbackList listeners;
    private final T value;

    public ImmediateFuture (T obj)
    {
        value = obj;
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
    {
        return value;
    }

    @Override
    public final T get (long l, TimeUnit timeunit)
    {
        return value;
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
