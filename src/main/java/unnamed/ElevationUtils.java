/*
 * Finds the highest elevation among a ViewGroup's direct children, returning 0 for a null group or
 * one with no children.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class ElevationUtils {
    
    public  static float maxElevation(ViewGroup viewGroup) {
        // Starts at 0, so negative elevations never win: children at -2 and 3 give 3, and -2 alone
        // gives 0.
        float result = 0.0f;

        // An exception from a child ends the scan and returns the maximum found before it.
        try {
            // getElevation exists only from API 21, so older devices always get 0.
            if (Build.VERSION.SDK_INT >= 21) {
                if (viewGroup != null && viewGroup.getChildCount() > 0) {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        float max = viewGroup.getChildAt(i).getElevation();
                        if (max > result) {
                            result = max;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Silently ignore
        }

        return result;
    }
}
