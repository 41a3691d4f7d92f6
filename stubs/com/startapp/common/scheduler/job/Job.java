// Stand-in for the StartApp SDK's scheduled job.
package com.startapp.common.scheduler.job;

import android.content.Context;

import java.util.Map;

public interface Job {
    enum Result { SUCCESS, FAILURE, RESCHEDULE }

    interface Callback {
        void onComplete(Result result);
    }

    void execute(Context context, int id, Map<String, String> extras, Callback callback);
}
