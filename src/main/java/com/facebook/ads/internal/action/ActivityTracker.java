/*
 * Measures how long the user is away after an ad action. start records a start time and registers
 * lifecycle callbacks on the application. When the original activity resumes, the callback calls
 * stop, which reports the start time, stop time and last status to the session and then
 * unregisters. Actions may also call stop directly, and setStatus sets the status that report
 * carries. After stop clears the application and callbacks, a later start can only report -1
 * times.
 */
package com.facebook.ads.internal.action;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class ActivityTracker {

    private final com.facebook.ads.internal.s.c session;
    private Application application;
    private ActivityWatcher callbacks;
    /**
     * Stays 0 until start registers, so a stop without a successful start reports 0 as the start
     * time.
     */
    private long startTimeMs = 0;
    private String placementId = null;
    /**
     * Sent with the next report; null means the status entry is omitted.
     */
    private a lastStatus = null;

    private ActivityTracker(com.facebook.ads.internal.s.c session, Activity activity, final int sdkVersion) {
        this.session = session;
        this.application = activity.getApplication();
        this.callbacks = new ActivityWatcher(activity, this);
    }

    /**
     * Returns null for a null activity or for API levels below 14, where
     * Application.ActivityLifecycleCallbacks does not exist.
     */
    public static ActivityTracker create(final com.facebook.ads.internal.s.c session, final Activity activity) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (activity == null || sdkVersion < 14) {
            return null;
        }

        return new ActivityTracker(session, activity, sdkVersion);
    }

    private void reportEvent(String placementId, long startTimeMs, long stopTimeMs,
                             a status) {
        // Times are sent as decimal millisecond strings, and the status entry is added only when a
        // status is set.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), Long.toString(startTimeMs));
        params.put(StringDecoder.decode(""), Long.toString(stopTimeMs));
        if (status != null) {
            params.put(StringDecoder.decode(""), status.name());
        }
        this.session.m(placementId, params);
    }

    @TargetApi(14)
    public void stop() {
        // The report is sent on every call, even after a previous stop, so stopping twice reports
        // twice; only the unregistering is guarded.
        this.reportEvent(
                this.placementId,
                this.startTimeMs,
                System.currentTimeMillis(),
                this.lastStatus);

        if (this.application == null || this.callbacks == null) {
            return;
        }

        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
        this.callbacks = null;
        this.application = null;
    }

    public void setStatus(a status) {
        this.lastStatus = status;
    }

    @TargetApi(14)
    public void start(String placementId) {
        // Stored before the check so that the immediate failure report below carries the placement
        // id.
        this.placementId = placementId;

        // After stop, or if nothing was registered, no callback can fire, so a report with -1
        // start and stop times and status a.b is sent at once.
        if (this.callbacks == null || this.application == null) {
            reportEvent(placementId, -1, -1, a.b);
            return;
        }
        this.startTimeMs = System.currentTimeMillis();
        this.application.registerActivityLifecycleCallbacks(this.callbacks);
    }

    @TargetApi(14)
    static class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

        /**
         * Weak so that the watcher, while registered on the application, does not keep the
         * originating activity alive.
         */
        private final WeakReference<Activity> activityRef;
        private ActivityTracker tracker;

        public ActivityWatcher(Activity activity, ActivityTracker tracker) {
            this.activityRef = new WeakReference<>(activity);
            this.tracker = tracker;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        /**
         * Ends tracking on the first resume of the original activity; if that activity has already
         * been collected, any resumed activity ends it. Clearing tracker makes later resumes do
         * nothing, even before unregistration takes effect.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            if (this.tracker == null) {
                return;
            }

            Activity referenced = activityRef.get();
            if (referenced != null) {
                if (!activity.equals(referenced)) {
                    return;
                }
            }

            this.tracker.stop();
            this.tracker = null;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
