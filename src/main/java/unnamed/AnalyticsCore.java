package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.RemoteException;

/** The app's side of its analytics: their context, this process's service, the session and the state reports. */
public final class AnalyticsCore {
    /** The event id the report that the app went to the background is logged under. */
    public static final int STATE_REPORT_ID = 0;

    private static Context context;
    private static long sessionStartTime;
    private static boolean sessionStarted;
    private static int state;
    private static AbstractAppInfo appInfo;
    private static PlaybackService service;

    private AnalyticsCore() {
    }

    /** Opens the analytics in this process and follows its activities. */
    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        synchronized (AnalyticsCore.class) {
            if (service == null) {
                setAppInfo(new AnalyticsAppInfo());
                setPlaybackService(new RemoteAnalyticsStub());
                try {
                    service.open(AnalyticsAppInfo.class.getName());
                } catch (RemoteException ignored) {
                }
            }
        }
        if (ctx instanceof Application) {
            ActivityLifecycleTracker.register((Application) ctx);
        }
    }

    /** What the app told the analytics about itself when it opened them. */
    public static AbstractAppInfo getAppInfo() {
        return appInfo;
    }

    public static void setAppInfo(AbstractAppInfo info) {
        appInfo = info;
    }

    /** The analytics service this process holds; null until the analytics are opened. */
    public static PlaybackService getPlaybackService(Context ctx) {
        return service;
    }

    public static void setPlaybackService(PlaybackService playbackService) {
        service = playbackService;
    }

    public static Context getContext() {
        return context;
    }

    /** The context the analytics run with (what the config readers take). */
    public static Context getInstance() {
        return context;
    }

    /** Whether a switch of the analytics is on, as the cloud config sets it. */
    public static boolean isEnabled(ConfigLimits.Limit limit) {
        return limit.isEnabled();
    }

    public static boolean isEventEnabled(ConfigLimits.Limit limit) {
        return limit.isEnabled();
    }

    public static long getLongValue(ConfigLimits.Limit limit) {
        return limit.getValue();
    }

    public static boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True until the first session of this run has started. */
    public static synchronized boolean isFirstSession() {
        return !sessionStarted;
    }

    public static synchronized void markSessionStart() {
        sessionStarted = true;
        sessionStartTime = System.currentTimeMillis();
    }

    public static synchronized long getSessionStartTime() {
        return sessionStartTime;
    }

    public static synchronized void addFlags(int flags) {
        state |= flags;
    }

    public static synchronized int getState() {
        return state;
    }

    /** Clears the session and the state flags. */
    public static synchronized void reset() {
        sessionStarted = false;
        sessionStartTime = 0L;
        state = 0;
    }

    /** Hands a state report (its flags say what it asks for) to the service. */
    public static void reportBundle(Bundle bundle) {
        PlaybackService playback = service;
        if (playback == null) {
            return;
        }
        try {
            playback.setOptions(bundle);
        } catch (RemoteException ignored) {
        }
    }
}
