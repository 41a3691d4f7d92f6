/*
 * Stateless callback shared through INSTANCE that sets info.d.a to 0; the private constructor
 * stops outside code creating more.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class StatusCode0Setter implements zzht {
    public static final zzht INSTANCE = new StatusCode0Setter();

    private StatusCode0Setter() {}

    @Override
    public final void a(zzii info) {
        info.d.a = 0;
    }
}
