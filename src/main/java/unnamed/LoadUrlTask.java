package unnamed;

import com.google.android.gms.internal.ads.zzuf;

/**
 * Runnable that loads a URL in the holder's view.
 */
public final class LoadUrlTask implements Runnable {

    private final zzuf webViewHolder;
    private final String url;

    public LoadUrlTask(zzuf webViewHolder, String url) {
        this.webViewHolder = webViewHolder;
        this.url = url;
    }

    @Override
    public final void run() {
        this.webViewHolder.a.loadUrl(this.url);
    }
}
