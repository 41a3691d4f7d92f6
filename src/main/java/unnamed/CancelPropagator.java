/*
 * Runnable that copies cancellation from one future to another: if the source has been cancelled,
 * the target is cancelled with interruption; otherwise nothing happens.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanz;

import java.util.concurrent.Future;

public final class CancelPropagator
    implements Runnable
{

    private final zzanz source;
    private final Future target;

    public CancelPropagator (zzanz source, Future target)
    {
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run()
    {
        zzanz source = this.source;
        Future target = this.target;
        if (source.isCancelled())
        {
            target.cancel (true);
        }
    }
}
