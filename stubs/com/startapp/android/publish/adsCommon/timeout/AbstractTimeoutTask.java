// Stand-in for the StartApp SDK's data collection task: runs, then calls back once (at the latest after a timeout).
package com.startapp.android.publish.adsCommon.timeout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.analytics.ExtendedAnalyticsRequest;

public abstract class AbstractTimeoutTask {
    protected final Context context;
    protected final ExtendedAnalyticsRequest request;
    private final Runnable callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean done;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public AbstractTimeoutTask(Context context, Runnable callback, ExtendedAnalyticsRequest request) {
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    public void execute() {
        handler.postDelayed(timeout, 3000);
        start();
    }

    protected abstract void start();

    protected synchronized void finish() {
        if (!done) {
            done = true;
            handler.removeCallbacks(timeout);
            callback.run();
        }
    }
}
