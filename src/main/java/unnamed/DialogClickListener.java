/*
 * Routes a dialog click by comparing the clicked index with three configured values. A match on
 * the first calls the owner's b() directly. A match on the second or third only acts when its zzkb
 * flag (zznk.cO or zznk.cP) reads true: it logs a line and passes PolicyCheckRunnable or
 * PolicyUpdateRunnable, built with the same owner, to zzaki.a.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaki;
import com.google.android.gms.internal.ads.zzald;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final zzald owner;
    private final int firstAction;
    private final int secondAction;
    private final int thirdAction;

    public DialogClickListener(zzald owner, int firstAction, int secondAction, int thirdAction) {
        this.owner = owner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        zzald target = this.owner;
        int firstAction = this.firstAction;
        int secondAction = this.secondAction;
        int thirdAction = this.thirdAction;
        // The checks run in order. If the second value matches but its flag is false, control
        // falls through to the third check, so equal second and third values can still start the
        // update path.
        if (which == firstAction) {
            target.b();
            return;
        }
        if (which == secondAction) {
            if (zzkb.f().a(zznk.cO).booleanValue()) {
                zzakb.b(StringDecoder.decryptString(""));
                zzaki.a(new PolicyCheckRunnable(target));
                return;
            }
        }
        if (which == thirdAction) {
            if (zzkb.f().a(zznk.cP).booleanValue()) {
                zzakb.b(StringDecoder.decryptString(""));
                zzaki.a(new PolicyUpdateRunnable(target));
            }
        }
    }
}
