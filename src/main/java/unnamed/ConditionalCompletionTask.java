/*
 * Reads zzabf.a(source).get(). Only when it is true does it call zzakb.c with a fixed message and
 * then source.b(); otherwise the run does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabf;
import com.google.android.gms.internal.ads.zzakb;

public final class ConditionalCompletionTask implements Runnable {
    private final zzabf source;

    public ConditionalCompletionTask(zzabf source) {
        this.source = source;
    }

    // Only acts while the owner's flag is still set.
    @Override
    public final void run() {
        if (zzabf.a(source).get()) {
            zzakb.c(StringDecoder.decryptString(""));
            source.b();
        }
    }
}
