/*
 * Adds one to a counter kept in RemotePrefs under the ad task's registry key.
 */
package unnamed;

import android.content.Context;

public final class IncrementRunnable implements Runnable {
    final BackgroundExecutor backgroundExecutor;
    final BaseAdTask adTask;

    public IncrementRunnable(BackgroundExecutor backgroundExecutor, BaseAdTask adTask) {
        this.backgroundExecutor = backgroundExecutor;
        this.adTask = adTask;
    }

    @Override
    public final void run() {
        Context context = AppContext.context;
        String registryKey = adTask.params.registryKey;
        // Reads the current count with 0 as the default, so the first run on a fresh key stores 1.
        int currentCount = RemotePrefs.getInt3(context, registryKey, StringDecoder.decryptString(""), 0);
        RemotePrefs.putInt(context, registryKey, StringDecoder.decryptString(""), currentCount + 1);
    }
}
