/*
 * Runnable that calls loadData on the zzuf's field a, passing the stored string and two
 * StringDecoder results as the second and third arguments.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuf;

/**
 * Runnable that loads data into the holder's view.
 */
public final class LoadDataTask implements Runnable {

    private final zzuf webViewHolder;
    private final String html;

    public LoadDataTask(zzuf webViewHolder, String html) {
        this.webViewHolder = webViewHolder;
        this.html = html;
    }

    @Override
    public final void run() {
        this.webViewHolder.a.loadData(this.html, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }
}
