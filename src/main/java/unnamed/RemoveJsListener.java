/*
 * Deferred action: once the target resolves, it is cast to zzaqw and b(name, listener) is called
 * with the held pair, the counterpart of the a call in AddJsListener. Failures reach an empty
 * handler.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzanl;
import com.google.android.gms.internal.ads.zzaqw;

public final class RemoveJsListener implements zzanl {
    private final String name;
    private final zzv listener;

    public RemoveJsListener(String name, zzv listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final void a(Object target) {
        ((zzaqw) target).b(name, listener);
    }

    @Override
    public final void a(Throwable e) {}
}
