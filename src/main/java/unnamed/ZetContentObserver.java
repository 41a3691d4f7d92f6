/*
 * Each content change, delivered through the handler given to the constructor, calls owner.a()
 * after the base onChange; selfChange is only passed on to super.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzet;

public final class ZetContentObserver extends ContentObserver {

	private final zzet owner;

	public ZetContentObserver(zzet owner, Handler handler) {
		super(handler);
		this.owner = owner;
	}

	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		this.owner.a();
	}

}
