package unnamed;

import com.google.android.gms.internal.ads.zzuw;

/**
 * Runnable that passes a string to the view of a zzuw.
 */
public final class WebViewScriptTask implements Runnable
{
	private final zzuw webViewHolder;
	private final String html;

	public WebViewScriptTask(zzuw webView, String html) {
		this.webViewHolder = webView;
		this.html = html;
	}

	@Override
	public final void run() {
		zzuw webView = this.webViewHolder;
		String html = this.html;
		webView.a.b(html);
	}
}
