/*
 * Defers the call to zzahn.a with the owner, request and listener until it is run, so the caller
 * chooses the thread. It does nothing else.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahn;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzxq;

public final class SdkInitializer implements Runnable {
    private final zzahn owner;
    private final zzjj request;
    private final zzxq listener;

    public SdkInitializer(zzahn owner, zzjj request, zzxq listener) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }

    public final void run() {
        zzahn.a(this.owner, this.request, this.listener);
    }
}
