/*
 * Turns the app's activity lifecycle into analytics bundles sent through AnalyticsCore and
 * EventReporter2. register installs one instance on the Application and seeds the static resume
 * clock. A per-instance started counter detects entering and leaving the foreground: the first
 * start may open a new session, and a stop for which queryActivityCount returns zero reports a
 * background transition. Resume and pause share the static resumeElapsedTime, so a pause reports
 * the visible time since the last resume. Created and destroyed share foregroundStartTime and
 * createdCount to report lifetime spans.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ActivityLifecycleTracker
    implements android.app.Application.ActivityLifecycleCallbacks
{

    public ActivityLifecycleTracker()
    {
        startedCount = new AtomicInteger(0);
        sessionIds = new HashMap<>(20);
        foregroundStartTime = new AtomicLong(0L);
        createdCount = new AtomicInteger(0);
    }

    /**
     * Seeding the clock here means the first pause has a nonzero start to measure from, even if no
     * resume was recorded.
     */
    static void register(Application application)
    {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        resumeElapsedTime.set(SystemClock.elapsedRealtime());
    }

    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
        // While the lifetime switch is off, neither the start time nor the created count moves, so
        // destroy reports stay consistent with what was counted.
        if(AnalyticsCore.isEventEnabled(ConfigLimits.activityLifetimeSwitch))
        {
            // Only a creation that finds the start at zero stamps it: the very first one, or the
            // first after the last tracked activity was destroyed. Later creations keep the
            // earlier stamp.
            if(foregroundStartTime.get() == 0L)
                foregroundStartTime.set(System.currentTimeMillis());
            createdCount.incrementAndGet();
        }
    }

    public final void onActivityDestroyed(Activity activity)
    {
        if(AnalyticsCore.isEventEnabled(ConfigLimits.activityLifetimeSwitch))
        {
            String sessionId = ProcessNameProvider.getSessionId();
            long currentTime = System.currentTimeMillis();
            long startTime = foregroundStartTime.get();
            // With no recorded start the span becomes zero or a few milliseconds, so a destroy
            // without a matching create reports next to nothing.
            if(startTime == 0L)
                startTime = System.currentTimeMillis();
            // A zero or negative span skips the report and leaves both createdCount and the start
            // time unchanged.
            if(currentTime - startTime > 0L)
            {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decryptString(""), 256);
                bundle.putString(StringDecoder.decryptString(""), sessionId);
                bundle.putLong(StringDecoder.decryptString(""), startTime);
                bundle.putLong(StringDecoder.decryptString(""), currentTime);
                AnalyticsCore.reportBundle(bundle);
                // When the count reaches zero the start is cleared so the next creation restamps
                // it. Otherwise the next destroy measures from this one: a create at 1000 and a
                // destroy at 5000 report 1000..5000, and the next destroy measures from 5000.
                if(createdCount.decrementAndGet() == 0)
                    foregroundStartTime.set(0L);
                else
                    foregroundStartTime.set(currentTime);
            }
        }
    }

    /**
     * Synchronized with onActivityResumed, so one callback's read and reset of resumeElapsedTime
     * cannot interleave with the other's update.
     */
    public final synchronized void onActivityPaused(Activity activity)
    {
        if(AnalyticsCore.isEventEnabled(ConfigLimits.activityVisibleSwitch))
        {
            String sessionId = ProcessNameProvider.getSessionId();
            if(!TextUtils.isEmpty(sessionId))
            {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decryptString(""), 32);
                bundle.putString(StringDecoder.decryptString(""), sessionId);
                long elapsedTime = resumeElapsedTime.get();
                // Zero means no resume was seen since the last pause. The clock is restarted and
                // code 12 is reported, but elapsedTime is still zero, so the duration put below is
                // the whole elapsed realtime since boot.
                if(elapsedTime == 0L)
                {
                    resumeElapsedTime.set(SystemClock.elapsedRealtime());
                    EventReporter2.reportCode(12);
                }
                bundle.putLong(StringDecoder.decryptString(""), SystemClock.elapsedRealtime() - elapsedTime);
                AnalyticsCore.reportBundle(bundle);
                // Cleared so that a second pause without a resume in between is caught by the zero
                // check above.
                resumeElapsedTime.set(0L);
                // After 1200 ms a second bundle with code 8 is sent; it carries the sessionId
                // captured from this pause, not whatever id is current then.
                DelayedExecutor.schedule(1200L, new Continuation() {

                    @Override
                    public final Object then(Task task)
                        throws Exception
                    {
                        Bundle delayedBundle = new Bundle();
                        delayedBundle.putInt(StringDecoder.decryptString(""), 8);
                        delayedBundle.putString(StringDecoder.decryptString(""), sessionId);
                        AnalyticsCore.reportBundle(delayedBundle);
                        return null;
                    }
                });
            }
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    public final void onActivityStarted(Activity activity)
    {
        // The start that finds the count at zero is the app returning to the foreground.
        if(startedCount.get() == 0)
        {
            long sessionStartTime = System.currentTimeMillis() - AnalyticsCore.getSessionStartTime();
            // A new session is logged when more than 30000 ms have passed since the stored session
            // start, or when the clock went backwards. For example, returning after 45 s gives
            // 45000 and starts a session; returning after 10 s keeps the old one.
            if(sessionStartTime > 30000L || sessionStartTime < 0L)
            {
                // Event 84034933 is sent only outside the first session, before the per-activity
                // event 84034677 and the session restart.
                if(!AnalyticsCore.isFirstSession())
                {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    EventReporter2.getTracker().send(84034933, bundle);
                }
                Bundle activityBundle = new Bundle();
                activityBundle.putString(StringDecoder.decryptString(""), activity.getClass().getSimpleName());
                activityBundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                EventReporter2.getTracker().send(84034677, activityBundle);
                AnalyticsCore.markSessionStart();
            }
            // This flag is added on every foreground entry, whether or not a new session began.
            AnalyticsCore.addFlags(0x200000);
        }
        // The count is incremented before the query, so the service sees a total that includes
        // this activity. The returned value is ignored here.
        queryActivityCount(startedCount.incrementAndGet());
        // Each started activity gets its own id, the current wall-clock milliseconds as decimal
        // text. It is kept until stop so the end event goes to the same session.
        String sessionId = (new StringBuilder()).append(System.currentTimeMillis()).toString();
        sessionIds.put(activity, sessionId);
        EventReporter2.getTracker().getChannel().getSender();
        SessionRecorder.recordSession(sessionId);
    }

    public final synchronized void onActivityResumed(Activity activity)
    {
        if(AnalyticsCore.isEventEnabled(ConfigLimits.activityVisibleSwitch))
        {
            resumeElapsedTime.set(SystemClock.elapsedRealtime());
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decryptString(""), 16);
            String sessionId = ProcessNameProvider.getSessionId();
            if(!TextUtils.isEmpty(sessionId))
            {
                bundle.putString(StringDecoder.decryptString(""), sessionId);
                AnalyticsCore.reportBundle(bundle);
            }
        }
    }

    public final void onActivityStopped(Activity activity)
    {
        // A stop for an activity never recorded in sessionIds yields a null id, which
        // reportActivityEnd passes on as is.
        int i = startedCount.decrementAndGet();
        String sessionId = sessionIds.remove(activity);
        // A zero answer means the process went to the background. A missing service or a
        // RemoteException also gives zero, so in that case every stop takes this branch.
        if(queryActivityCount(i) == 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decryptString(""), 512);
            AnalyticsCore.reportBundle(bundle);
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastStopTime;
            // A gap from the previous background transition outside 0..60000 ms adds flags 1048642
            // as well. lastStopTime starts at 0, so the first background transition always exceeds
            // 60000. Both branches report the activity end.
            if(diffTime < 0L || diffTime > 60000L)
            {
                reportActivityEnd(activity, sessionId);
                AnalyticsCore.addFlags(1048642);
            } else
            {
                reportActivityEnd(activity, sessionId);
            }
            AnalyticsCore.addFlags(2048);
            // This instance keeps the value to measure the next background gap.
            lastStopTime = currentTime;
            return;
        } else
        {
            reportActivityEnd(activity, sessionId);
            return;
        }
    }

    /**
     * Passes the new started count and this process's id to the PlaybackService from
     * AnalyticsCore's context and returns its answer. It returns 0 when there is no service or the
     * remote call throws.
     */
    private static int queryActivityCount(int i)
    {
        try
        {
            PlaybackService service = AnalyticsCore.getPlaybackService(AnalyticsCore.getContext());
            if(service != null)
                return service.indexOf(i, android.os.Process.myPid());
        }
        catch(RemoteException remoteexception) { }
        return 0;
    }

    /**
     * Sends event 84040821 with the activity's simple class name on the channel bound to session
     * s.
     */
    private static void reportActivityEnd(Activity activity, String s)
    {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decryptString(""), activity.getClass().getSimpleName());
        EventReporter2.getTracker().getChannel().forSession(s).send(84040821, bundle);
    }

    private static ConcurrentHashMap<String, Long> timestampsByKey = new ConcurrentHashMap<>();
    private AtomicInteger startedCount;
    /**
     * Maps each started activity to its session id; entries are added in onActivityStarted and
     * removed in onActivityStopped.
     */
    private HashMap<Activity, String> sessionIds;
    private long lastStopTime;
    private AtomicLong foregroundStartTime;
    private AtomicInteger createdCount;
    /**
     * Static, so every tracker instance shares one resume clock.
     */
    private static AtomicLong resumeElapsedTime = new AtomicLong(0L);


}
