// Stand-in for Google Mobile Ads internal type zzaoe: its executors, a posts to the main thread, b runs in place.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class zzaoe {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) command.run();
            else handler.post(command);
        }
    };
    public static final Executor b = Runnable::run;
}
