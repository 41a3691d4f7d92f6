/*
 * Forwards zzv messages to zzff.c(owner).zza, but only those whose params pass the check made by
 * zzff.b(owner).a.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzwb;

import java.util.Map;

public final class FfGateDelegateListener implements zzv {
	
	private final zzff owner;

	public FfGateDelegateListener(zzff owner) {
		this.owner = owner;
	}

	@Override
	public final void zza(Object source, Map params) {
		// The cast comes before the check, so a source that is not a zzwb throws
		// ClassCastException even when the params would be rejected.
		zzwb target = (zzwb) source;
		if (zzff.b(this.owner).a(params)) {
			zzff.c(this.owner).zza(target, params);
		}
	}
	
}
