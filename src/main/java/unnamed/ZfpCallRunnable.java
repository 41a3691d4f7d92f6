/*
 * Runs the static zzfp.a on its owner; each run makes the same call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfp;

public final class ZfpCallRunnable implements Runnable {

	private final zzfp owner;

	public ZfpCallRunnable(zzfp owner) {
		this.owner = owner;
	}

	public final void run() {
		zzfp.a(this.owner);
	}

}
