/*
 * For each URI string in the list, logs it and, when the zzoh helper's b is set, preloads the
 * parsed URI through the helper's TabSession a, creating a from b.b() if it is null. After the
 * loop, if the helper holds c, the context is cast to Activity, unbinds that service, and the
 * helper's b, a and c are cleared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoh;
import com.google.android.gms.internal.ads.zzoi;

import java.util.Iterator;
import java.util.List;

public final class UriDispatcher implements zzoi {
    private final List uris;
    private final zzoh helper;
    private final Context context;

    public UriDispatcher(List uris, zzoh helper, Context context) {
        this.uris = uris;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public final void a() {
        Iterator it = this.uris.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            String valueOf = String.valueOf(str);
            // For an empty string, a separate decoded text is logged instead of the prefix with
            // the string appended.
            zzakb.d(valueOf.length() != 0 ? StringDecoder.decryptString("").concat(valueOf)
                    : new String(StringDecoder.decryptString("")));
            Uri parse = Uri.parse(str);
            zzoh tabHelper = this.helper;
            if (tabHelper.b != null) {
                if (tabHelper.b != null) {
                    // The session is created once and reused for the later URIs in the same loop.
                    if (tabHelper.a == null) {
                        tabHelper.a = tabHelper.b.b();
                    }
                } else {
                    tabHelper.a = null;
                }
                TabSession session = tabHelper.a;
                // When the session is null, the URI is logged but not preloaded.
                if (session != null) {
                    session.preload(parse);
                }
            }
        }
        // The cast happens before the c check, so a context that is not an Activity throws
        // ClassCastException even when there is nothing to unbind.
        Activity activity = (Activity) this.context;
        zzoh tabHelper2 = this.helper;
        if (tabHelper2.c != null) {
            activity.unbindService(tabHelper2.c);
            // With all three cleared, a later call skips both preloading and unbinding until they
            // are set again.
            tabHelper2.b = null;
            tabHelper2.a = null;
            tabHelper2.c = null;
        }
    }
}
