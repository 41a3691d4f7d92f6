/*
 * Holds one static LachesisConfig and tracks sessions from activity callbacks. Each pause stamps
 * the time. Each resume compares the gap since that pause with the session timeout: a long gap
 * starts a session through the callback bridge, and activities named in trackedClasses are logged
 * as page_show. prepare() must run before init(), and init() keeps only the first config.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Lachesis: tracks the app's sessions and logs the pages of the tracked classes when they show. */
public final class LachesisManager {
    private static LachesisConfig config;
    private static long lastPauseTime;
    private static boolean prepared;

    private LachesisManager() {
    }

    public static synchronized void prepare() {
        prepared = true;
        lastPauseTime = 0L;
    }

    public static synchronized void init(Context context, LachesisConfig lachesisConfig) {
        // Without prepare(), or once a config is set, init does nothing, so the config cannot be
        // swapped after the callbacks are registered.
        if (!prepared || config != null) {
            return;
        }
        config = lachesisConfig;
        Context app = context.getApplicationContext();
        // Callbacks are registered only when the application context is an Application; otherwise
        // the config is kept but nothing is tracked.
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    onResume(activity.getClass().getName(), System.currentTimeMillis());
                }

                public void onActivityPaused(Activity activity) {
                    synchronized (LachesisManager.class) {
                        lastPauseTime = System.currentTimeMillis();
                    }
                }

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    static void onResume(String page, long now) {
        LachesisConfig c;
        boolean newSession;
        synchronized (LachesisManager.class) {
            c = config;
            if (c == null) {
                return;
            }
            // A lastPauseTime of 0 means no pause yet, so the first resume after prepare() opens a
            // session. With a 30000 ms timeout and a pause at 60000, a resume at 100000 (gap
            // 40000) starts a session and one at 80000 does not.
            newSession = lastPauseTime == 0L || now - lastPauseTime > c.sessionTimeoutMillis;
        }
        // Bridge and log calls run outside the lock; a RuntimeException from either goes to the
        // crash factory, or is dropped if none is set.
        try {
            if (newSession && c.callbackBridge != null) {
                c.callbackBridge.onSessionStart();
            }
            if (c.trackedClasses.contains(page) && c.logFactory != null) {
                c.logFactory.log("page_show", page);
            }
        } catch (RuntimeException e) {
            if (c.crashFactory != null) {
                c.crashFactory.onCrash(e);
            }
        }
    }
}
