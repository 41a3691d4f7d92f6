/*
 * Callback that casts the result to zzaef and passes it with the held zzaen request to loader.a.
 * When that returns false it calls loader.d(), the same call FailureHandler makes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadz;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzaen;
import com.google.android.gms.internal.ads.zzaoo;

public final class ResultHandler implements zzaoo {
    private final zzadz loader;
    private final zzaen request;

    public ResultHandler(zzadz loader, zzaen request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void a(Object target) {
        zzaef response = (zzaef) target;

        if (!loader.a(request, response)) {
            loader.d();
        }
    }
}
