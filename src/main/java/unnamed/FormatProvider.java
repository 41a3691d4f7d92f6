/*
 * zzbbs implementation whose a(i) returns whatever zzhu.zza.zzb.a gives for the same int.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.ads.zzhu;

public final class FormatProvider implements zzbbs {
    @Override
    public final zzbbr a(int i) {
        return zzhu.zza.zzb.a(i);
    }
}
