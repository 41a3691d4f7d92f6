/*
 * Calls owner.b with the stored step and flag and hands the zzba result to zzcz.a. Then, only when
 * zzcz.a(step, result) returns true, it calls owner.a with step + 1 and the same flag.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzba;
import com.google.android.gms.internal.ads.zzcz;

public final class RetryStepRunnable implements Runnable {

	private final zzcz owner;
	
	private final int step;
	private final boolean flag;
	
	public RetryStepRunnable(zzcz owner, int value, boolean flag) {
		this.owner = owner;
		this.step = value;
		this.flag = flag;
	}
	
	@Override
	public final void run() {
		zzba result = this.owner.b(this.step, this.flag);
		zzcz.a(this.owner, result);
		
		if (zzcz.a(this.step, result)) {
			this.owner.a(this.step + 1, this.flag);
		}
	}
	
}
