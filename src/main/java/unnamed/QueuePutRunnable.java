/*
 * When run, puts one request into zzd.a(dispatcher); if the put is interrupted the request is not
 * queued and only the interrupt flag is restored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzd;
import com.google.android.gms.internal.ads.zzr;

public final class QueuePutRunnable implements Runnable {
	private final zzd dispatcher;
	private final zzr request;
	
	public QueuePutRunnable(zzd dispatcher, zzr request) {
		this.dispatcher = dispatcher;
		this.request = request;
	}

	public final void run() {
		try {
			zzd.a(this.dispatcher).put(this.request);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}
