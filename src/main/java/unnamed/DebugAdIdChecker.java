/*
 * Asks Play services whether the advertising ID is fake for debug logging, then passes the answer
 * to zzamy.a and logs it. If the query throws one of the four caught exceptions, the failure is
 * logged and the flag stays false, so zzamy.a still runs with false. j_ does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzamy;

import java.io.IOException;

public final class DebugAdIdChecker extends zzajx {
    private Context context;

    public DebugAdIdChecker(Context context) {
        this.context = context;
    }

    public final void a() {
        boolean isAdIdFake = false;
        try {
            isAdIdFake = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(this.context);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            zzakb.b(StringDecoder.decryptString(""), e);
        }
        zzamy.a(isAdIdFake);
        zzakb.e(new StringBuilder(43).append(StringDecoder.decryptString("")).append(isAdIdFake).toString());
    }

    public final void j_() {
    }
}
