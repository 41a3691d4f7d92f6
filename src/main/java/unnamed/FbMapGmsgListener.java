/*
 * Each zzv message hands its params map to b on the object that zzfb.a(owner) returns, without
 * checking it; source is ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzfb;

import java.util.Map;

public final class FbMapGmsgListener implements zzv {

	private final zzfb owner;

	public FbMapGmsgListener(zzfb owner) {
		this.owner = owner;
	}

	public final void zza(Object source, Map params) {
		zzfb.a(this.owner).b(params);
	}

}
