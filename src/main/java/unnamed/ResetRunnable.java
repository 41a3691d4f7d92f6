/*
 * Reports a RemotePrefs counter stored for localizedKey and then resets it to 0. A missing counter
 * reads as 0. The value is read before it is cleared, and the reset happens even when logIntEvent
 * sends nothing.
 */
package unnamed;

import android.content.Context;

public final class ResetRunnable implements Runnable {
    final BackgroundExecutor backgroundExecutor;
    final String localizedKey;

    public ResetRunnable(BackgroundExecutor backgroundExecutor, String localizedKey) {
        this.backgroundExecutor = backgroundExecutor;
        this.localizedKey = localizedKey;
    }

    @Override
    public final void run() {
        Context context = AppContext.context;
        String registryKey = localizedKey;
        int currentCount = RemotePrefs.getInt3(context, registryKey, StringDecoder.decryptString(""), 0);
        AnalyticsLogger.logIntEvent(registryKey, currentCount);
        RemotePrefs.putInt(context, registryKey, StringDecoder.decryptString(""), 0);
    }
}
