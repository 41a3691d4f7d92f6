/*
 * Handles the string result of JsEvaluationTask's script. It first decrements info.d under the
 * lock info.a. For a non-empty result, it parses the JSON, takes one decoded field as text and
 * passes it to info.a with the WebView's position and size. Unless owner.n is true or the page
 * title is empty, the title and a newline are put in front of the text. If info.a() then returns
 * true, info is passed to owner.d.b.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzge;
import com.google.android.gms.internal.ads.zzgk;

import org.json.JSONException;
import org.json.JSONObject;

final class JsValueCallback implements ValueCallback {
    private final JsEvaluationTask task;

    JsValueCallback(JsEvaluationTask jsEvaluationTask) {
        this.task = jsEvaluationTask;
    }

    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        zzgk owner = this.task.owner;
        zzge info = this.task.info;
        WebView webView = this.task.webView;
        boolean verbose = this.task.verbose;
        synchronized (info.a) {
            // The decrement comes before parsing, so it happens even for an empty result or
            // invalid JSON.
            info.d--;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                String optString = new JSONObject(str).optString(StringDecoder.decryptString(""));
                if (owner.n || TextUtils.isEmpty(webView.getTitle())) {
                    info.a(optString, verbose, webView.getX(), webView.getY(), (float) webView.getWidth(), webView.getHeight());
                } else {
                    String title = webView.getTitle();
                    // Capacity is title length plus 1 for the newline plus text length; for
                    // example, title "Home" and text "abc" give 8.
                    StringBuilder sb = new StringBuilder(String.valueOf(title).length() + 1 + String.valueOf(optString).length());
                    sb.append(title);
                    sb.append("\n");
                    sb.append(optString);
                    info.a(sb.toString(), verbose, webView.getX(), webView.getY(), (float) webView.getWidth(), webView.getHeight());
                }
            }
            // This check also runs for an empty result, when no new text was added.
            if (info.a()) {
                owner.d.b(info);
            }
        } catch (JSONException unused) {
            zzakb.b(StringDecoder.decryptString(""));
        } catch (Throwable th) {
            zzakb.a(StringDecoder.decryptString(""), th);
            owner.e.a(th, StringDecoder.decryptString(""));
        }
    }
}
