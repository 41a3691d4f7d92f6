/*
 * Its a passes the task's requestId to zzafa.d().zzat, the same call SuccessListener makes when
 * sending fails.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzaom;

final class ErrorHandler implements zzaom {
    private final RequestTask config;

    ErrorHandler(RequestTask config) {
        this.config = config;
    }

    public final void a() {
        zzafa.d().zzat(this.config.requestId);
    }
}
