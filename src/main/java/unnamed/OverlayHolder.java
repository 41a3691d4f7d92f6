/*
 * Keeps a single final zzaqw reference given at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

public final class OverlayHolder {
    private final zzaqw overlay;

    public OverlayHolder(zzaqw overlay) {
        this.overlay = overlay;
    }
}
