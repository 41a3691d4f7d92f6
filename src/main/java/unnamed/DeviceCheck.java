/*
 * Implements ConditionCheck from context-level checks and two option flags read through zzkb.f().
 * The result is true as soon as any one of four conditions holds, and a true result sends
 * AdLoaderRunnable down its zzaec branch.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.DeviceProperties;
import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

final class DeviceCheck implements ConditionCheck {
    private final Context context;

    DeviceCheck(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isAdAllowed(zzang params) {
        zzkb.a();

        boolean contextReady = zzamu.c(context);
        zzna<Boolean> option = zznk.dd;
        boolean isAdMobPhone = zzkb.f().a(option).booleanValue() && params.d;

        // True if zzadv.a(context, params.d) is false, if contextReady is false, if option dd is
        // on and params.d is set, or if DeviceProperties.c(context) holds while option H is off.
        // contextReady and the dd test are computed before this line, so an early true skips only
        // the later calls. Example: all first three false, so the last pair decides.
        return !zzadv.a(context, params.d) ||
                !contextReady ||
                isAdMobPhone || (
                        DeviceProperties.c(context) &&
                                !zzkb.f().a(zznk.H).booleanValue());
    }
}
