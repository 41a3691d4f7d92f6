package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Puts each device in one of 100 fixed buckets, from its Android id; a sample takes the buckets of a range. */
final class SampleChecker {
    private SampleChecker() {
    }

    /** True if the device's bucket lies in [from, to). */
    static boolean isInRange(Context context, int from, int to) {
        if (context == null) {
            return false;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        int bucket = ((id == null ? 0 : id.hashCode()) & 0x7fffffff) % 100;
        return bucket >= from && bucket < to;
    }
}
