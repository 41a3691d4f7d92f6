package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwc;

/**
 * Listener that logs and calls a() on the received zzwc.
 */
public final class AdViewCloser implements zzaoo
{
    @Override
    public final void a(Object object) {
        zzwb ad = (zzwb)object;
        zzakb.a(StringDecoder.decryptString(""));
        ((zzwc)ad).a();
    }
}
