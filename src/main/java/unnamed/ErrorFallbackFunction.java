/*
 * Recovers from a failure: it logs the Throwable, passes it with a decoded label to zzbv.zzeo().a,
 * and returns the zzanz that zzano.a builds from the parser's no-argument result.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzalz;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzanz;

public final class ErrorFallbackFunction implements zzanj {
    private final zzalz parser;

    public ErrorFallbackFunction(zzalz parser) {
        this.parser = parser;
    }

    @Override
    public final zzanz a(Object obj) throws Exception {
        // The argument must be a Throwable; anything else fails this cast with ClassCastException.
        Throwable th = (Throwable) obj;
        zzakb.b(StringDecoder.decryptString(""), th);
        zzbv.zzeo().a(th, StringDecoder.decryptString(""));
        return zzano.a(this.parser.a());
    }
}
