// Stand-in for the StartApp SDK's JobScheduler service: hands its job to the first commit's EventScheduler.
package com.startapp.android.publish.common.metaData;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.startapp.common.scheduler.EventScheduler;
import com.startapp.common.scheduler.job.Job;

public class PeriodicJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters params) {
        return EventScheduler.handleJob(params, new Job.Callback() {
            @Override
            public void onComplete(Job.Result result) {
                jobFinished(params, result == Job.Result.RESCHEDULE);
            }
        });
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
