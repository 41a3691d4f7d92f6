/*
 * On every zzv message it ignores both source and params, looks up zzfb.a(owner) and calls a on
 * that object, passing the owner itself.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzfb;

import java.util.Map;

public final class FbAttachGmsgListener implements zzv {

	private final zzfb owner;

	public FbAttachGmsgListener(zzfb owner) {
		this.owner = owner;
	}

	public final void zza(Object source, Map params) {
		zzfb.a(this.owner).a(this.owner);
	}

}
