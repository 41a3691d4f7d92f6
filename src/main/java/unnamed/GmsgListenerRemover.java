package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzf;
import com.google.android.gms.internal.ads.zzalo;
import com.google.android.gms.internal.ads.zzuu;

/**
 * Removes the zzf.zzbmc gmsg handler from the ad view.
 */
public final class GmsgListenerRemover implements zzalo
{

    @Override
    public final void a(Object monitor) {
        zzuu ad = (zzuu)monitor;

        ad.b(StringDecoder.decryptString(""), zzf.zzbmc);
    }
}
