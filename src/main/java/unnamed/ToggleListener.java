/*
 * zzgj listener that maps its boolean to one of two owner calls: true calls zzhd.b and false calls
 * zzhd.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgj;
import com.google.android.gms.internal.ads.zzhd;

public final class ToggleListener implements zzgj {
    private final zzhd owner;

    public ToggleListener(zzhd owner) {
        this.owner = owner;
    }

    @Override
    public final void a(boolean z) {
        if (z) {
            zzhd.b(this.owner);
        } else {
            zzhd.a(this.owner);
        }
    }
}
