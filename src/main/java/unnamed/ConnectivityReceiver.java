/*
 * For every broadcast it receives, calls zzamy.a() and then zzajz.a with the receiving context;
 * the intent is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzajz;
import com.google.android.gms.internal.ads.zzamy;

public final class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityReceiver() {
    }

    /**
     * The byte argument is unused; it only gives outside code access to the private constructor.
     */
    public ConnectivityReceiver(byte b) {
        this();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzamy.a();
        zzajz.a(context);
    }
}
