/*
 * When run, calls the static zzcz.a with the stored owner, and does nothing else.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcz;

public final class ZczCallRunnable implements Runnable {
	
	private final zzcz owner;
	
	public ZczCallRunnable(zzcz owner) {
		this.owner = owner;
	}

	public final void run() {
		zzcz.a(this.owner);
	}
	
}
