package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzf;
import com.google.android.gms.internal.ads.zzalo;
import com.google.android.gms.internal.ads.zzuu;

/**
 * Registers the zzf.zzblu and zzf.zzbmc gmsg handlers on the ad view.
 */
public final class AdGmsgRegistrar implements zzalo
{

    @Override
    public final void a(Object monitor) {
        zzuu ad = (zzuu)monitor;

        ad.a(StringDecoder.decryptString(""), zzf.zzblu);
        ad.a(StringDecoder.decryptString(""), zzf.zzbmc);
    }
}
