/*
 * Deferred action: once the target resolves, it is cast to zzaqw and a(name, message) is called
 * with the held name and JSONObject. The Throwable overload is empty, so failures are dropped.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanl;
import com.google.android.gms.internal.ads.zzaqw;

import org.json.JSONObject;

public final class SendJsonMessage implements zzanl {
    private final String name;
    private final JSONObject message;

    public SendJsonMessage(String name, JSONObject message) {
        this.name = name;
        this.message = message;
    }

    @Override
    public final void a(Object target) {
        ((zzaqw) target).a(name, message);
    }

    @Override
    public final void a(Throwable e) {}
}
