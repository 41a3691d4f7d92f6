/*
 * Runs the third DialogClickListener action. If helper.b with the owner's context and strings
 * returns false, it calls helper.c and stops. Otherwise it may call helper.a, then logs and passes
 * a decoded text to zzalk.a.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzald;
import com.google.android.gms.internal.ads.zzalk;

final class PolicyUpdateRunnable implements Runnable {
    private final zzald owner;

    PolicyUpdateRunnable(zzald owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzald target = this.owner;
        zzalk helper = zzbv.zzeu();
        Context context = target.a;
        String str = target.c;
        String str2 = target.d;
        String str3 = target.e;
        // Read before helper.b(context, ...) runs, so it holds the state from before this call.
        boolean previousState = helper.b();
        if (!helper.b(context, str, str2)) {
            helper.c(context, str, str2);
            return;
        }
        // helper.a runs only when previousState was false and str3 is non-empty; a true
        // previousState, or a null or empty str3, skips it.
        if (!previousState && !TextUtils.isEmpty(str3)) {
            helper.a(context, str2, str3, str);
        }
        zzakb.b(StringDecoder.decryptString(""));
        zzalk.a(context, StringDecoder.decryptString(""), false, true);
    }
}
