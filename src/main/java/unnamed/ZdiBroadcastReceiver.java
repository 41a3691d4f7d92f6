/*
 * Every broadcast it receives, whatever its intent or context, triggers the static zzdi.a on the
 * owner given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzdi;

public final class ZdiBroadcastReceiver extends BroadcastReceiver {

	private final zzdi owner;

	public ZdiBroadcastReceiver(zzdi owner) {
		this.owner = owner;
	}

	public final void onReceive(Context context, Intent intent) {
		zzdi.a(this.owner);
	}

}
