// Stand-in for the StartApp SDK's alarm-driven service: hands its intent to the first commit's EventScheduler.
package com.startapp.android.publish.common.metaData;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.startapp.common.scheduler.EventScheduler;
import com.startapp.common.scheduler.job.Job;

public class InfoEventService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        EventScheduler.handleIntent(intent, new Job.Callback() {
            @Override
            public void onComplete(Job.Result result) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
