/*
 * Calls b on the received zzwb with a decoded name and the task's json. If that throws, the error
 * is logged and the requestId is passed to zzafa.d().zzat, the same call ErrorHandler makes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzwb;

final class SuccessListener implements zzaoo {
    private final RequestTask config;

    SuccessListener(RequestTask config) {
        this.config = config;
    }

    public final void a(Object value) {
        zzwb result = (zzwb) value;
        try {
            result.b(StringDecoder.decryptString(""), this.config.json);
        } catch (Exception e) {
            zzakb.b(StringDecoder.decryptString(""), e);
            zzafa.d().zzat(this.config.requestId);
        }
    }
}
