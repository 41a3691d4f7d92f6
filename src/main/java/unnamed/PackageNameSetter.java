/*
 * Callback that copies the package name from owner.a.f into the nested field c.a of the given
 * zzii; the value is read each time a runs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadk;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class PackageNameSetter implements zzht {
    private final zzadk owner;

    @Override
    public final void a(zzii info) {
        info.c.a = owner.a.f.packageName;
    }

    public PackageNameSetter(zzadk owner) {
        this.owner = owner;
    }
}
