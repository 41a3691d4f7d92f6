package unnamed;

import com.google.android.gms.internal.ads.zzuf;

/**
 * Runnable that passes a string to the holder's view.
 */
public final class EvaluateJsTask implements Runnable
{
	private final zzuf webViewHolder;
	private final String script;

	public EvaluateJsTask(zzuf webView, String script) {
		this.webViewHolder = webView;
		this.script = script;
	}

	@Override
	public final void run() {
		zzuf holder = this.webViewHolder;
		String js = this.script;
		holder.a.b(js);
	}
}
