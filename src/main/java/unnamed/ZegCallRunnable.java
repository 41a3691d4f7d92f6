/*
 * Each run calls the static zzeg.a with the owner given at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeg;

public final class ZegCallRunnable implements Runnable {

	private final zzeg owner;

	public ZegCallRunnable(zzeg owner) {
		this.owner = owner;
	}

	public final void run() {
		zzeg.a(this.owner);
	}

}
