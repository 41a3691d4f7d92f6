/*
 * Thin wrapper over the support LocalBroadcastManager. Each getInstance() call builds a new
 * wrapper, but the library manager behind it is one per process. Receivers registered through one
 * wrapper therefore hear broadcasts sent through another.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/** Broadcasts inside the app's process, through the support library's LocalBroadcastManager. */
public final class LocalBroadcast {
    private final LocalBroadcastManager manager;

    private LocalBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcast getInstance(Context context) {
        return new LocalBroadcast(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    /**
     * Same call as sendBroadcast: returns true when at least one registered receiver matched the
     * intent.
     */
    public boolean sendIntent(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
