/*
 * Callable that returns the cookie string for the owner's context when the cC setting from
 * zzkb.f() is true, and an empty string otherwise.
 */
package unnamed;

import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzd;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.Callable;

public final class CookieFetcher
implements Callable {
    private final zzd owner;

    public CookieFetcher(zzd owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        String cookie = "";
        if (zzkb.f().a(zznk.cC).booleanValue()) {
            CookieManager cookieManager = zzbv.zzem().c(this.owner.e.zzrt);
            // The empty string is also returned when no CookieManager is available. getCookie
            // itself may return null, and that null is returned as is.
            if (cookieManager != null) {
                cookie = cookieManager.getCookie(StringDecoder.decryptString(""));
            }
        }
        return cookie;
    }
}
