/*
 * attach must be called before scheduleRefresh or run, since both use context and manager. Where a
 * job scheduler exists, a periodic AdJobService job is scheduled every 30 minutes on any network.
 * Otherwise this object posts itself on the main thread, and each run asks for a refill and then
 * schedules again.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import defPackage.AdJobService;

/** Asks for a refill of the splash queues at a fixed interval, through the job scheduler or else a timer of its own. */
public final class RefreshModule implements Runnable {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, 30 minutes.
     */
    static final long INTERVAL_MILLIS = 30 * 60 * 1000L;
    static final int JOB_ID = 30400;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private AdManager2 manager;

    public void attach(Context context, AdManager2 manager) {
        this.context = context;
        this.manager = manager;
    }

    public void scheduleRefresh() {
        // Below API 21, or when the service is null, falls through to the handler timer.
        JobScheduler scheduler = Build.VERSION.SDK_INT >= 21
                ? (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE) : null;
        if (scheduler != null) {
            // Scheduling again with the same JOB_ID replaces the job already scheduled under that
            // id.
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, AdJobService.class))
                    .setPeriodic(INTERVAL_MILLIS).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
            return;
        }
        // Removed first, so repeated calls leave only one pending run.
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL_MILLIS);
    }

    @Override
    public void run() {
        // The reason passed is the class's simple name, "RefreshModule".
        manager.requestRefill(getClass().getSimpleName());
        scheduleRefresh();
    }
}
