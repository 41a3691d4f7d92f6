/*
 * Runnable that passes zzafa.e().a() to zzafa.a(owner, ...). It then calls a on zzafa.b(owner)
 * with a SuccessListener and an ErrorHandler, both given this task and its package-visible json
 * and requestId.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafa;

import org.json.JSONObject;

public final class RequestTask implements Runnable {
    private final zzafa owner;
    final JSONObject json;
    final String requestId;

    public RequestTask(zzafa owner, JSONObject json, String requestId) {
        this.owner = owner;
        this.json = json;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        zzafa.a(owner, zzafa.e().a());
        zzafa.b(owner).a(new SuccessListener(this), new ErrorHandler(this));
    }
}
