/*
 * A zzav request whose body and header map can be overridden by values supplied at construction,
 * and which passes each delivered string result to an extra zzamy listener before the base
 * handling runs. When the body or header map given to the constructor is null, the base class's
 * own value is returned instead.
 */
package unnamed;

import com.google.android.gms.internal.ads.zza;
import com.google.android.gms.internal.ads.zzamy;
import com.google.android.gms.internal.ads.zzav;
import com.google.android.gms.internal.ads.zzy;
import com.google.android.gms.internal.ads.zzz;

import java.util.Map;

public final class BodyRequest extends zzav
{
    private final byte[] body;
    private final Map headers;
    private final zzamy listener;

    public BodyRequest (int method, String url, zzz listener, zzy errorListener, byte[] body, Map headers, zzamy uninitiatedlistener)
    {
        super (method, url, listener, errorListener);
        this.body = body;
        this.headers = headers;
        this.listener = uninitiatedlistener;
    }

    @Override
    public final void a (Object o)
    {
        // Routes the untyped delivery to the String overload, so a non-String object fails here
        // with ClassCastException.
        a ((String)o);
    }

    @Override
    public final void a (String s)
    {
        listener.a (s);
        super.a (s);
    }

    @Override
    public final byte[] a()
        throws zza
    {
        if (body == null)
        {
            return super.a();
        } else
        {
            return body;
        }
    }

    @Override
    public final Map<String, String> b()
        throws zza
    {
        if (headers == null)
        {
            return super.b();
        } else
        {
            return headers;
        }
    }
}
