/*
 * Calls d on zzff.b(owner) only for messages whose params pass that same object's a check; source
 * is never read.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzff;

import java.util.Map;

public final class FfGateDrainListener implements zzv {

	private final zzff owner;

	public FfGateDrainListener(zzff owner) {
		this.owner = owner;
	}

	public final void zza(Object source, Map params) {
		if (zzff.b(this.owner).a(params)) {
			zzff.b(this.owner).d();
		}
	}

}
