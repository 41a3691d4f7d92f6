/*
 * Runnable that evaluates a decoded script in the WebView when JavaScript is enabled there. The
 * result goes to a JsValueCallback built from this task, which reads owner, info, webView and
 * verbose back from these fields.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzge;
import com.google.android.gms.internal.ads.zzgk;

public final class JsEvaluationTask implements Runnable {
    final zzgk owner;
    private ValueCallback<String> callback = new JsValueCallback(this);
    final zzge info;
    final WebView webView;
    final boolean verbose;

    public JsEvaluationTask(zzgk owner, zzge info, WebView webView, boolean verbose) {
        this.owner = owner;
        this.info = info;
        this.webView = webView;
        this.verbose = verbose;
    }

    public final void run() {
        // With JavaScript disabled, nothing is evaluated and the callback is not invoked.
        if (this.webView.getSettings().getJavaScriptEnabled()) {
            try {
                this.webView.evaluateJavascript(StringDecoder.decryptString(""), this.callback);
            } catch (Throwable unused) {
                // If evaluateJavascript throws, the callback still receives an empty string, so
                // its bookkeeping runs but no text is parsed.
                this.callback.onReceiveValue("");
            }
        }
    }
}
