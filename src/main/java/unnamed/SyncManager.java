/*
 * Gates the app's own broadcasts on activation. Until onActivated runs, broadcastWhenReady queues
 * actions under the instance lock. onActivated then sets the flag, first announces the activation
 * result, and afterwards sends the queued actions in the order they were asked for. After that,
 * broadcasts go out at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Neptune: the app's activation with its server and the user-status sync; broadcasts asked for early wait for it. */
public final class SyncManager {
    private static final SyncManager instance = new SyncManager();
    public NeptuneConfig config;
    public boolean initialized;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    boolean activated;
    private final List<String> pending = new ArrayList<>();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return instance;
    }

    /** Sends the app's broadcast of the action now if activated, else once the activation is done. */
    public static void broadcastWhenReady(String action) {
        // Checking the flag and queueing under the same lock that onActivated uses means an action
        // can't slip in after the queue was drained.
        synchronized (instance) {
            if (!instance.activated) {
                instance.pending.add(action);
                return;
            }
        }
        // Sent outside the lock. An action only comes here once activated is true, which nothing
        // resets.
        send(action);
    }

    void onActivated(boolean activatedThisTime) {
        List<String> actions;
        synchronized (this) {
            activated = true;
            // The queue is copied and cleared under the lock, and the broadcasts go out after it
            // is released.
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        Context context = SdkInfo.getContext();
        if (context != null) {
            Intent intent = new Intent(ActivationResultReceiver.ACTION);
            intent.setPackage(context.getPackageName());
            intent.putExtra(ActivationResultReceiver.EXTRA_ACTIVATED_THIS_TIME, activatedThisTime);
            context.sendBroadcast(intent);
        }
        for (String action : actions) {
            send(action);
        }
    }

    private static void send(String action) {
        Context context = SdkInfo.getContext();
        if (context != null) {
            Intent intent = new Intent(action);
            // The package is set so only this app receives it; with no context the action is
            // dropped.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
