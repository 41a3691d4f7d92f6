/*
 * When run, passes one decoded message string to zzais.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzais;

public final class DebugLogger implements Runnable {
    public final void run() {
        zzais.a(StringDecoder.decryptString(""));
    }
}
