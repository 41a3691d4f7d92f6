/*
 * Turns a list into a zzoj built from the stored settings; a null or empty list yields null
 * instead of a zzoj.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzoj;

import java.util.List;

public final class ListAdTransform implements zzank {
    private final String label;
    private final Integer minValue;
    private final Integer maxValue;
    private final int maxSize;
    private final int padding;
    private final int margin;
    private final int quality;
    private final boolean enabled;

    public ListAdTransform(String label, Integer minValue, Integer maxValue, int maxSize, int padding, int margin, int quality, boolean enabled) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.maxSize = maxSize;
        this.padding = padding;
        this.margin = margin;
        this.quality = quality;
        this.enabled = enabled;
    }

    @Override
    public final Object a(Object obj) {
        List list = (List) obj;
        if (list == null || list.isEmpty()) {
            return null;
        }
        // A maxSize of 0 or less is passed as null, and padding and margin are passed as their
        // sum. For example, maxSize 5, padding 4 and margin 6 give Integer 5 and 10.
        return new zzoj(label, list, minValue, maxValue, this.maxSize > 0 ? Integer.valueOf(maxSize) : null, padding + margin, quality, enabled);
    }
}
