/*
 * Looks up the adapter named in an AdConfig2 and starts its load on the main thread, reporting
 * failures through the callback. A missing class, an unavailable adapter or any exception before
 * the post ends in ADAPTER_NOT_FOUND and a false return. An exception thrown by the adapter's own
 * load turns into ADAPTER_EXCEPTION, delivered later from the posted task.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AdLoadHelper {

    public static boolean load(final Context context, final AdConfig2 adOption, final AdCallback2 callback) {
        MediationAdapter adapter;
        String gromArg;
        if (adOption != null && !TextUtils.isEmpty(adOption.adapterClassName)) {
            gromArg = adOption.adapterClassName;
        } else {
            // A null config or a blank class name goes on with an empty name instead of null.
            gromArg = "";
        }
        try {
            adapter = AdFactory.newInstanceOf(gromArg.trim());
        } catch (Exception e) {
            callback.onError(AdError2.ADAPTER_NOT_FOUND);
            return false;
        }

        try {
            if (adapter == null || !adapter.isAvailable()) {
                callback.onError(AdError2.ADAPTER_NOT_FOUND);
                return false;
            }
            // The adapter's SDK name and version are written into the config object itself, so
            // later readers of the same AdConfig2 can see which network served it.
            adOption.networkName = adapter.getSdkName();
            adOption.networkVersion = adapter.getSdkVersion();

            if (adOption instanceof AdRequestParams) {
                ActivityLifecycleListener activityListener = adapter.getLifecycleListener();
                if (activityListener != null) {
                    ActivityTracker tracker = ActivityTracker.getInstance();
                    String sessionId = adOption.getSessionId();
                    // Only the first listener registered for a session id is kept; a later adapter
                    // with the same session does not replace it.
                    if (activityListener != null && !TextUtils.isEmpty(sessionId) && !tracker.listeners.containsKey(sessionId)) {
                        tracker.listeners.put(sessionId, activityListener);
                    }
                }
            }

            // The load is posted to the main looper, so it runs after this method has returned,
            // even when the caller is already on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    MediationAdapter currentAdapter = adapter;
                    Context currentContext = context;
                    AdConfig2 currentConfig = adOption;
                    AdCallback2 currentCallback = callback;
                    try {
                        currentAdapter.load(currentContext, currentConfig, currentCallback);
                    } catch (Exception e2) {
                        currentCallback.onError(AdError2.ADAPTER_EXCEPTION);
                    }
                }
            });
            // True only means the load was scheduled; its outcome arrives later through the
            // callback.
            return true;
        } catch (Exception e3) {
            callback.onError(AdError2.ADAPTER_NOT_FOUND);
            return false;
        }
    }
}
