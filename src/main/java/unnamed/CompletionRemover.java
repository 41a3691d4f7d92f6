/*
 * Removes the stored future from the collection returned by zzaii.f() when it finishes, whether
 * with a value or with an error.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaii;
import com.google.android.gms.internal.ads.zzanl;
import com.google.android.gms.internal.ads.zzanz;

public final class CompletionRemover implements zzanl {
    private final zzanz future;

    public CompletionRemover(zzanz zzanz) {
        this.future = zzanz;
    }

    public final void a(Object value) {
        zzaii.f().remove(this.future);
    }

    public final void a(Throwable error) {
        zzaii.f().remove(this.future);
    }
}
