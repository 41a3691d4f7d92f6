/*
 * Runnable that copies the outcome of an input future into an output future: the value through b,
 * or a failure through a. An ExecutionException is unwrapped to its cause. An interrupt sets the
 * thread's interrupt flag again before the InterruptedException is passed on.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzaoj;

import java.util.concurrent.ExecutionException;

public final class FutureForwarder
    implements Runnable
{

    private final zzanz input;
    private final zzaoj output;

    public FutureForwarder (zzaoj output, zzanz input)
    {
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run()
    {
        zzaoj output = this.output;
        zzanz input = this.input;
        Throwable cause;
        try
        {
            output.b (input.get());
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
            output.a (exception);
            return;
        }
        output.a (cause);
    }
}
