/*
 * As a zzaom, a() fetches zzff.b(owner) and calls c on it with the owner; no other state is
 * touched.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzff;

public final class FfCompletionTask implements zzaom {

	private final zzff owner;

	public FfCompletionTask(zzff owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		zzff.b(this.owner).c(this.owner);
	}

}
