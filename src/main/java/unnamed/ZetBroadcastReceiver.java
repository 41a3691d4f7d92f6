/*
 * Ignores the intent and context of each broadcast and calls owner.a with the fixed argument 3.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzet;

public final class ZetBroadcastReceiver extends BroadcastReceiver {

	private final zzet owner;

	public ZetBroadcastReceiver(zzet owner) {
		this.owner = owner;
	}

	public final void onReceive(Context context, Intent intent) {
		this.owner.a(3);
	}

}
