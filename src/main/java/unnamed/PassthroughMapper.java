/*
 * Its a ignores its input and returns zzaii.e(). The private constructor keeps INSTANCE as the
 * only instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaii;
import com.google.android.gms.internal.ads.zzank;

public final class PassthroughMapper implements zzank {
    public static final zzank INSTANCE = new PassthroughMapper();

    private PassthroughMapper() {}

    public final Object a(Object obj) {
        return zzaii.e();
    }
}
