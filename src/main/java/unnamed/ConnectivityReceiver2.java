/*
 * Broadcast receiver that forwards every received context and intent to the static zzamq.a,
 * together with the zzamq instance given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzamq;

public final class ConnectivityReceiver2 extends BroadcastReceiver
{

    private final zzamq owner;

    public ConnectivityReceiver2 (zzamq owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        zzamq.a (owner, context, intent);
    }
}
