package unnamed;

import com.google.android.gms.internal.ads.zzgy;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        zzgy first = (zzgy) obj;
        zzgy second = (zzgy) obj2;
        int i = first.c - second.c;
        if (i != 0) {
            return i;
        }
        return (int) (first.a - second.a);
    }
}
