/*
 * Each time it runs, sets the zzald's f field to 4 and then calls its a(), in that order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzald;

public final class StateResetRunnable implements Runnable {
    private final zzald state;

    public StateResetRunnable(zzald state) {
        this.state = state;
    }

    @Override
    public final void run() {
        zzald target = this.state;
        target.f = 4;
        target.a();
    }
}
