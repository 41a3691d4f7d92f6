/*
 * Keeps one process-wide map from a presenter's slot key to a weak reference to that presenter, so
 * event code can find the presenter by key without keeping it in memory. All three methods lock on
 * the class and ignore empty keys; once the presenter is garbage-collected, get returns null for
 * its key.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 广告数据的缓存
 */
public final class AdCache {

    private static HashMap<String, WeakReference<BasePresenter>> abTestPolicyMap = new HashMap<>(32);

    public static synchronized void put(final BasePresenter p) {
        if (p == null) {
            return;
        }
        final String adKey = p.baseRequest.slot.getKey();
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        if (abTestPolicyMap == null) {
            abTestPolicyMap = new HashMap<>(32);
        }
        // A second put with the same key replaces the earlier reference.
        abTestPolicyMap.put(adKey, new WeakReference<>(p));
    }

    public static synchronized void remove(final String adKey) {
        if (abTestPolicyMap == null || TextUtils.isEmpty(adKey)) {
            return;
        }
        abTestPolicyMap.remove(adKey);
    }

    public static synchronized BasePresenter get(final String adKey) {
        if (TextUtils.isEmpty(adKey) || abTestPolicyMap == null) {
            return null;
        }
        final WeakReference<BasePresenter> reference = abTestPolicyMap.get(adKey);
        return reference != null ? reference.get() : null;
    }
}
