/*
 * Relays a scheduled job to this app's own JobReceiver as an explicit broadcast, then reports the
 * job as already finished.
 */
package defPackage;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import unnamed.ActionNames;

@TargetApi(21)
public class AdJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Intent intent = new Intent(ActionNames.forPackage(getPackageName()));
        intent.setClassName(getPackageName(), JobReceiver.class.getName());
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Returning false tells the scheduler that no work continues on another thread, so the job
        // is treated as complete once the broadcast is sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
