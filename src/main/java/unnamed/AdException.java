/*
 * Checked exception that carries an integer code with its message, so callers can branch on the
 * code instead of parsing text.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzadh;

@zzadh
@VisibleForTesting
public final class AdException extends Exception {
    public final int code;

    public AdException(String message, int code) {
        super(message);
        this.code = code;
    }
}
