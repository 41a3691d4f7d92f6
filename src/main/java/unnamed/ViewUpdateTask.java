/*
 * Runnable that measures one view for a zzgk owner and may hand the resulting zzge to owner.d. It
 * builds a zzge from seven owner fields and skips the view when its tag matches owner.m. Otherwise
 * it gets Dimensions from owner.a(view, info), then calls info.c() before deciding. Any exception
 * is logged and passed to owner.e.a with a decoded label.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzge;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

public final class ViewUpdateTask implements Runnable {
    private final View view;
    private final zzgk owner;

    public final void run() {
        zzgk owner = this.owner;
        View view = this.view;
        try {
            zzge info = new zzge(owner.f, owner.g, owner.h, owner.i, owner.j, owner.k, owner.l);
            Context context = zzbv.zzen().b();
            // The tag check is skipped when zzbv.zzen().b() gives no context or when owner.m is
            // empty.
            if (context != null) {
                if (!TextUtils.isEmpty(owner.m)) {
                    Resources resources = context.getResources();
                    zzna<String> tagKey = zznk.ab;
                    // The tag key is the resource id found from the name zzkb.f().a(zznk.ab), a
                    // decoded resource type and the app package.
                    String tag = (String) view.getTag(resources.getIdentifier(zzkb.f().a(tagKey), StringDecoder.decryptString(""), context.getPackageName()));
                    if (tag != null) {
                        if (tag.equals(owner.m)) {
                            return;
                        }
                    }
                }
            }
            Dimensions dimensions = owner.a(view, info);
            info.c();
            // Case trace: width 0 and height 0 sends nothing. Height 0 with info.b 0 sends
            // nothing. Height 0 with owner.d.a(info) true sends nothing. Height 0 with
            // owner.d.a(info) false calls owner.d.c(info). A non-zero height, such as 10, calls
            // owner.d.c(info) without evaluating owner.d.a.
            if (dimensions.width != 0 || dimensions.height != 0) {
                if (dimensions.height != 0 || info.b != 0) {
                    if (dimensions.height != 0 || !owner.d.a(info)) {
                        owner.d.c(info);
                        return;
                    }
                    return;
                }
                return;
            }
        } catch (Exception e) {
            zzakb.b(StringDecoder.decryptString(""), e);
            owner.e.a(e, StringDecoder.decryptString(""));
        }
    }

    public ViewUpdateTask(zzgk owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
