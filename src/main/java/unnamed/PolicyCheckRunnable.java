/*
 * Background check started from DialogClickListener. It calls helper.a with the owner's context
 * and two strings; if that returns false, it passes a decoded text to zzalk.a. Otherwise it
 * compares helper.a against three decoded values and either passes a text to zzalk.a or calls
 * helper.c.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzald;
import com.google.android.gms.internal.ads.zzalk;

final class PolicyCheckRunnable implements Runnable {
    private final zzald owner;

    PolicyCheckRunnable(zzald owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzald target = this.owner;
        zzalk helper = zzbv.zzeu();
        Context context = target.a;
        String str = target.c;
        String str2 = target.d;
        // Only a true first check reaches the comparisons, and if helper.a matches none of the
        // three values nothing more happens. The boolean pairs passed differ per branch: (true,
        // true), (false, false) and (false, true).
        if (!helper.a(context, str, str2)) {
            zzalk.a(context, StringDecoder.decryptString(""), true, true);
        } else if (StringDecoder.decryptString("").equals(helper.a)) {
            zzakb.b(StringDecoder.decryptString(""));
            zzalk.a(context, StringDecoder.decryptString(""), false, false);
        } else if (StringDecoder.decryptString("").equals(helper.a)) {
            zzakb.b(StringDecoder.decryptString(""));
            helper.c(context, str, str2);
        } else if (StringDecoder.decryptString("").equals(helper.a)) {
            zzakb.b(StringDecoder.decryptString(""));
            zzalk.a(context, StringDecoder.decryptString(""), false, true);
        }
    }
}
