/*
 * Each broadcast it receives, whatever its intent or context, triggers the static zzfp.a on the
 * owner given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzfp;

public final class ZfpBroadcastReceiver extends BroadcastReceiver {

	private final zzfp owner;

	public ZfpBroadcastReceiver(zzfp owner) {
		this.owner = owner;
	}

	public final void onReceive(Context context, Intent intent) {
		zzfp.a(this.owner);
	}

}
