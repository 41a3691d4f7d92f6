/*
 * Casts its argument to zzwb and passes the owner's fields b, c and d, then possibly e, to that
 * target's a method.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzwb;

public final class FfParamsWriter implements zzaoo {

	private final zzff owner;

	public FfParamsWriter(zzff owner) {
		this.owner = owner;
	}

	@Override
	public final void a(Object value) {
		zzwb target = (zzwb) value;
		// zzff.a(owner) runs before any field is read, so whatever it changes on the owner is
		// already visible to the writes below.
		zzff.a(this.owner);
		target.a(StringDecoder.decryptString(""), 
			this.owner.b);
		
		target.a(StringDecoder.decryptString(""), 
			this.owner.c);
		
		target.a(StringDecoder.decryptString(""), 
			this.owner.d);
		
		// Field e goes out only when zzbv.zzfh().a returns true for the owner's field a.
		if (zzbv.zzfh().a(this.owner.a)) {
			target.a(StringDecoder.decryptString(""), 
				this.owner.e);
		}
	}

}
