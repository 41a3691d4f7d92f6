/*
 * Wraps one zzzm reference, given at construction, in a final field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzzm;

public final class AdHolder {
    private final zzzm holder;

    public AdHolder(zzzm holder) {
        this.holder = holder;
    }
}
