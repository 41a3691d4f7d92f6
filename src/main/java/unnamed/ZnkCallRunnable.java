/*
 * Reads the owner's field a when run, not at construction, and passes it to zznk.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zznk;

public final class ZnkCallRunnable implements Runnable {
	
	private final zzcz owner;
	
	public ZnkCallRunnable(zzcz owner) {
		this.owner = owner;
	}

	public final void run() {
		zznk.a(this.owner.a);
	}
	
}
