/*
 * zzanl callback that ignores successful values and hands any failure, along with the tag given at
 * construction, to the handler returned by zzbv.zzeo().
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzanl;

public final class ExceptionLogger
    implements zzanl
{

    private final String tag;

    public ExceptionLogger (String s)
    {
        tag = s;
    }

    @Override
    public final void a (Object obj)
    {
    }

    @Override
    public final void a (Throwable throwable)
    {
        zzbv.zzeo().a (throwable, tag);
    }
}
