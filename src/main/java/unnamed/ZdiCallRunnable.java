/*
 * Runs the static zzdi.a on its owner; each run repeats the same call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdi;

public final class ZdiCallRunnable implements Runnable {

	private final zzdi owner;

	public ZdiCallRunnable(zzdi owner) {
		this.owner = owner;
	}

	public final void run() {
		zzdi.a(this.owner);
	}

}
