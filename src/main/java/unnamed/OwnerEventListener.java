/*
 * Under the owner's lock, and while the owner's future is still pending, this compares one param
 * with zzaft.c(owner). On a match it builds a zzafz with code 1, logs its d and a fields, and
 * completes the future with it. Messages arriving after completion are ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzaft;
import com.google.android.gms.internal.ads.zzafz;
import com.google.android.gms.internal.ads.zzakb;

import java.util.Map;

public final class OwnerEventListener implements zzv<Object> {
    private final zzaft owner;

    public OwnerEventListener(zzaft owner) {
        this.owner = owner;
    }

    public final void zza(Object sender, Map<String, String> params) {
        synchronized (zzaft.a(this.owner)) {
            if (!zzaft.b(this.owner).isDone()) {
                if (zzaft.c(this.owner).equals(params.get(StringDecoder.decryptString("")))) {
                    zzafz event = new zzafz(1, params);
                    String str = event.d;
                    String valueOf = String.valueOf(event.a);
                    // The capacity is only a sizing hint: the two field lengths plus 24 for the
                    // fixed text. A wrong size only makes the builder grow.
                    zzakb.e(new StringBuilder(((String.valueOf(str).length() + 24) + String.valueOf(valueOf).length())).append(StringDecoder.decryptString("")).append(str).append(StringDecoder.decryptString("")).append(valueOf).toString());
                    zzaft.b(this.owner).b(event);
                }
            }
        }
        return;
    }
}
