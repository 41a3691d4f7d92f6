/*
 * zzy error listener that fails the given zzaoj future with each zzae error it receives, by
 * passing the error to the future's a method.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzae;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzy;

public final class ErrorForwarder
    implements zzy
{

    private final zzaoj future;

    public ErrorForwarder (zzaoj future)
    {
        this.future = future;
    }

    @Override
    public final void a (zzae erroradapter)
    {
        future.a (erroradapter);
    }
}
