/*
 * Runnable that takes the result of an input future, applies a zzank function to it and settles an
 * output future with the outcome. Cancellation of the input cancels the output. Failures are
 * passed to the output's a method, with an ExecutionException unwrapped to its cause when it has
 * one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzaoj;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class ChainedFutureRunner
    implements Runnable
{

    private final zzank function;
    private final zzaoj output;
    private final zzanz input;

    public ChainedFutureRunner (zzaoj output, zzank function, zzanz input)
    {
        this.output = output;
        this.function = function;
        this.input = input;
    }

    @Override
    public final void run()
    {
        zzaoj output = this.output;
        zzank function = this.function;
        zzanz input = this.input;
        try
        {
            output.b (function.a (input.get()));
            return;
        }
        catch (CancellationException cancellationexception)
        {
            output.cancel (true);
            return;
        }
        catch (ExecutionException executionexception)
        {
            Throwable cause = executionexception.getCause();
            // An ExecutionException with no cause is passed on whole, so the output always
            // receives a non-null throwable.
            output.a (cause != null ? cause : executionexception);
            return;
        }
        catch (InterruptedException interruptedexception)
        {
            Thread.currentThread().interrupt();
            output.a (interruptedexception);
            return;
        }
        catch (Exception exception)
        {
            // Any exception thrown by the function itself also lands here and fails the output.
            output.a (exception);
            return;
        }
    }
}
