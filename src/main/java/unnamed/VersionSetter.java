package unnamed;

import com.google.android.gms.internal.ads.zzadk;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class VersionSetter implements zzht {
    private final zzadk owner;

    @Override
    public final void a(zzii info) {
        // Writes owner.a.v into the top-level a field of the zzii; the other setters here write to
        // nested fields.
        info.a = owner.a.v;
    }

    public VersionSetter(zzadk owner) {
        this.owner = owner;
    }
}
