/*
 * Keeps one static BundleListener and hands each dispatched Bundle to it; dispatch does nothing
 * while no listener is set.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BundleListenerHub {

    private static BundleListener listener;
    private static HashMap<String, Object> cache = new HashMap<>();

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public static void setListener(BundleListener listener) {
        BundleListenerHub.listener = listener;
    }

    public static void drain() {
        try {
            if (!cache.isEmpty()) {
                Set<Map.Entry<String, Object>> entries = cache.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    Object value = entry.getValue();
                }
            }
        } catch (Exception e) {
        }
    }

    public static void dispatch(Bundle bundle) {
        // The field is read once into a local, so a concurrent setListener(null) cannot clear it
        // between the check and the call.
        BundleListener l = listener;
        if (l != null) {
            l.onBundle(bundle);
        }
    }

    public interface BundleListener {
        void onBundle(Bundle bundle);
    }
}
