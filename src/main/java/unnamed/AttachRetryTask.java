/*
 * Runnable holding a host, view, callback and count that, when run, calls zzasj.a again with the
 * same values and the count lowered by one.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzasj;

public final class AttachRetryTask implements Runnable {
    private final zzasj host;
    private final View view;
    private final zzait callback;
    private final int retries;

    public AttachRetryTask(zzasj host, View view, zzait callback, int retries) {
        this.host = host;
        this.view = view;
        this.callback = callback;
        this.retries = retries;
    }

    @Override
    public final void run() {
        // A task built with a count of 3 passes 2, and the next one built from that value would
        // pass 1.
        zzasj.a(host, view, callback, retries - 1);
    }
}
