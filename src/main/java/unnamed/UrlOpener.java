/*
 * zzamx callback that, for each string it receives, calls zzbv.zzek() and then passes the stored
 * context, the stored key and that string to zzakk.a.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzamx;

public final class UrlOpener implements zzamx {
    private final Context context;

    private final String key;

    public UrlOpener(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final void a(String str) {
        zzbv.zzek();
        zzakk.a(this.context, this.key, str);
    }
}
