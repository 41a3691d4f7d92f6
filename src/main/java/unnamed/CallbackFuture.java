/*
 * A settable future that also acts as a zzz listener: each value delivered through a completes the
 * future by passing it to b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzz;

public final class CallbackFuture<T> extends zzaoj<T>
    implements zzz<T>
{

    private CallbackFuture ()
    {
    }

    public CallbackFuture (byte ignored)
    {
        this ();
    }

    @Override
    public final void a (T obj)
    {
        super.b (obj);
    }
}
