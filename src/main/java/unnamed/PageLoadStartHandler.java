/*
 * Ignores its arguments and calls zzdt on zzace.a(owner). WebViewCreationTask registers it on the
 * web view under a fixed name.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzace;

import java.util.Map;

final class PageLoadStartHandler implements zzv {
    private final zzace owner;

    PageLoadStartHandler(zzace owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Object obj, Map map) {
        zzace.a(owner).zzdt();
    }
}
