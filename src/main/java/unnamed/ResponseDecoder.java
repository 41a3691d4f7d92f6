/*
 * Parses a zzp response by wrapping its byte array field b in a ByteArrayInputStream and passing
 * that stream to the parser.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzalz;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzp;

import java.io.ByteArrayInputStream;

public final class ResponseDecoder implements zzank {
    private final zzalz parser;

    public ResponseDecoder(zzalz parser) {
        this.parser = parser;
    }

    @Override
    public final Object a(Object obj) {
        // Input that is not a zzp fails with ClassCastException.
        zzp response = (zzp) obj;
        return this.parser.a(new ByteArrayInputStream(response.b));
    }
}
