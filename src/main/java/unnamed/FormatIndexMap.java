/*
 * Table that maps each zzbbo.zze constant to a number from 1 to 7, sized by zzbbo.zze.a().length.
 * A constant minus one is its index, and slots that are never set stay 0. Each assignment sits in
 * its own try, so a NoSuchFieldError for one missing constant leaves the other entries in place.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbo;

public final class FormatIndexMap {
    public static final int[] switchMap = new int[zzbbo.zze.a().length];

    static {
        try {
            switchMap[zzbbo.zze.d - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[zzbbo.zze.e - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[zzbbo.zze.c - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[zzbbo.zze.f - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[zzbbo.zze.g - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[zzbbo.zze.a - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[zzbbo.zze.b - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
