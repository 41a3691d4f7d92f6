/*
 * Runnable that fails the given future with a new TimeoutException each time it runs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoj;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable3 implements Runnable
{

    private final zzaoj future;

    public TimeoutRunnable3 (zzaoj future)
    {
        this.future = future;
    }

    @Override
    public final void run()
    {
        future.a (new TimeoutException());
    }
}
