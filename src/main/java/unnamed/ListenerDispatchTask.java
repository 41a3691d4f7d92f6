/*
 * Runnable that hands one loaded result to whichever listener on the owner's e fits it, checking
 * four cases in order. A zzoq result goes to e.k after conversion by zzbc.a, or else to e.j
 * directly. A zzoo result goes to e.k after conversion, or else to e.i. Each case sets the owner's
 * c flag first and afterwards passes the ad's value to the owner's a method. If no case matches,
 * owner.a(3, ...) is called instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzpb;

import java.util.List;

public final class ListenerDispatchTask implements Runnable {
    private final zzbc owner;
    private final zzpb result;
    private final int index;
    private final List siblings;

    public ListenerDispatchTask(zzbc owner, zzpb result, int index, List siblings) {
        this.owner = owner;
        this.result = result;
        this.index = index;
        this.siblings = siblings;
    }

    @Override
    public final void run() {
        try {
            if (this.result instanceof zzoq && this.owner.e.k != null) {
                // c is true unless this result is the last in siblings. With 3 siblings, index 2
                // gives false and index 0 gives true.
                this.owner.c = this.index != this.siblings.size() - 1;
                // e.k is checked first, so a zzoq result is converted and sent to e.k even when
                // e.j is also set.
                zzov convertedAd = zzbc.a(this.result);
                this.owner.e.k.a(convertedAd);
                this.owner.a(convertedAd.n());
            } else if (this.result instanceof zzoq && this.owner.e.j != null) {
                this.owner.c = this.index != this.siblings.size() - 1;
                zzoq ad = (zzoq)this.result;
                this.owner.e.j.a(ad);
                this.owner.a(ad.j());
            } else if (this.result instanceof zzoo && this.owner.e.k != null) {
                this.owner.c = this.index != this.siblings.size() - 1;
                zzov convertedAd = zzbc.a(this.result);
                this.owner.e.k.a(convertedAd);
                this.owner.a(convertedAd.n());
            } else if (this.result instanceof zzoo && this.owner.e.i != null) {
                this.owner.c = this.index != this.siblings.size() - 1;
                zzoo ad = (zzoo)this.result;
                this.owner.e.i.a(ad);
                this.owner.a(ad.j());
            } else {
                // This branch runs when the result is of neither type or no matching listener is
                // set. The second argument is the same not-last flag used for c.
                this.owner.a(3, this.index != this.siblings.size() - 1);
            }
        }
        catch (RemoteException remoteException) {
            // A RemoteException from any listener is logged. By then c has already been updated.
            zzakb.d(StringDecoder.decryptString(""), remoteException);
        }
    }
}
