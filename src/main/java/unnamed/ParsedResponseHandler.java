/*
 * zzag callback that sends a string or parsed JSON result to the responder and always calls
 * session.b() afterwards, even when the responder call fails.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzag;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwe;
import com.google.android.gms.internal.ads.zzwq;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsedResponseHandler implements zzag {
    private final zzwq parser;
    private final zzvs session;
    private final zzaoj responder;

    public ParsedResponseHandler(zzwq parser, zzvs session, zzaoj responder) {
        this.parser = parser;
        this.session = session;
        this.responder = responder;
    }

    @Override
    public final void zzau(String str) {
        try {
            // A null string gives a zzwe made with no arguments; any other string is passed to the
            // zzwe constructor.
            if (str == null) {
                this.responder.a(new zzwe());
            } else {
                this.responder.a(new zzwe(str));
            }
        } catch (IllegalStateException e) {
        } finally {
            // Runs on every path, including a swallowed IllegalStateException, so the session is
            // always told once per callback.
            this.session.b();
        }
    }

    @Override
    public final void zzd(JSONObject jSONObject) {
        try {
            // The JSON goes through the parser's zzwq.a accessor, and that result goes to
            // responder.b.
            this.responder.b(zzwq.a(this.parser).a(jSONObject));
        } catch (IllegalStateException e) {
        } catch (JSONException e2) {
            // A parse failure is passed to responder.b as the exception itself; an
            // IllegalStateException is dropped with nothing sent.
            this.responder.b(e2);
        } finally {
            this.session.b();
        }
    }
}
