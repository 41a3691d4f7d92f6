/*
 * Orders zzgy objects by field c ascending, breaking ties by field a ascending.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgy;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final int compare(Object lhs, Object rhs) {
        zzgy first = (zzgy) lhs;
        zzgy second = (zzgy) rhs;
        // For example, c values 2 and 5 give -3, so the first sorts earlier; when c is equal, a
        // decides.
        int diff = first.c - second.c;
        if (diff != 0) {
            return diff;
        }
        return first.a - second.a;
    }
}
