/*
 * Fetches the advertising ID info for the stored context on whichever thread runs it and reports
 * the outcome to the callback. On success the info goes to callback.b. If any of the four caught
 * exceptions is thrown, the exception goes to callback.a and is then logged through zzane.b.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzaoj;

import java.io.IOException;

public final class AdIdFetcher implements Runnable {
    private final Context context;
    private final zzaoj callback;

    public AdIdFetcher(Context context, zzaoj callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void run() {
        try {
            this.callback.b(AdvertisingIdClient.getAdvertisingIdInfo(this.context));
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            this.callback.a(e);
            zzane.b(StringDecoder.decryptString(""), e);
        }
    }
}
