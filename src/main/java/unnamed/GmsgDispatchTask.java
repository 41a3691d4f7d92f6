package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzus;

import java.util.Map;

/**
 * Runnable that dispatches a gmsg to a listener, using the source's view as sender.
 */
public final class GmsgDispatchTask implements Runnable
{
	private final zzus source;
	private final zzv listener;
	private final Map params;

	public GmsgDispatchTask(zzus source, zzv listener, Map params) {
		this.source = source;
		this.listener = listener;
		this.params = params;
	}

	@Override
	public final void run() {
		zzus source = this.source;
		zzv listener = this.listener;
		Map params = this.params;
		listener.zza(source.n(), params);
	}
}
