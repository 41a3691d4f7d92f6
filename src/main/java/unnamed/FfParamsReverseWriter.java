/*
 * Writes the owner's fields d, c and b into a zzwb through its b method, in that order, which is
 * the reverse of FfParamsWriter.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzwb;

public final class FfParamsReverseWriter implements zzaoo {

	private final zzff owner;

	public FfParamsReverseWriter(zzff owner) {
		this.owner = owner;
	}

	@Override
	public final void a(Object value) {
		zzwb target = (zzwb) value;
		target.b(StringDecoder.decryptString(""), 
			this.owner.d);
		
		target.b(StringDecoder.decryptString(""), 
			this.owner.c);
		
		target.b(StringDecoder.decryptString(""), 
			this.owner.b);
		
		// Field e is written only when zzbv.zzfh().a accepts the owner's field a; the three writes
		// before it happen unconditionally.
		if (zzbv.zzfh().a(this.owner.a)) {
			target.b(StringDecoder.decryptString(""), 
				this.owner.e);
		}
	}

}
