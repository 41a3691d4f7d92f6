/*
 * zzalz parser that returns null from both methods and never reads the supplied stream.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzalz;

import java.io.InputStream;

public final class NullResponseParser implements zzalz {
    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final Object a(InputStream inputStream) {
        return null;
    }
}
