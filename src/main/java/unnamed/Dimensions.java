/*
 * Immutable width and height pair; the constructor takes width first, then height.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public final class Dimensions {
    public final int height;
    public final int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
