/*
 * Runnable that waits on a zzanz future and reports the outcome to a zzanl callback, passing the
 * value on success or a Throwable on failure. A wrapped ExecutionException is unwrapped to its
 * cause. An interrupt sets the thread's interrupt flag again before the InterruptedException is
 * reported.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanl;
import com.google.android.gms.internal.ads.zzanz;

import java.util.concurrent.ExecutionException;

public final class CallbackNotifier
    implements Runnable
{

    private final zzanl callback;
    private final zzanz future;

    public CallbackNotifier (zzanl callback, zzanz future)
    {
        this.callback = callback;
        this.future = future;
    }

    @Override
    public final void run()
    {
        zzanl callback = this.callback;
        zzanz future = this.future;
        Throwable cause;
        try
        {
            callback.a (future.get());
            return;
        }
        catch (ExecutionException executionexception)
        {
            cause = executionexception.getCause();
        }
        catch (InterruptedException interruptedexception)
        {
            cause = interruptedexception;
            Thread.currentThread().interrupt();
        }
        catch (Exception exception)
        {
            cause = exception;
        }
        callback.a (cause);
    }
}
