/*
 * After attach and then start, registers itself for screen-on broadcasts. On each one it asks the
 * AdManager2 for a refill, passing this class's simple name.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Asks for a refill of the splash queues when the screen goes on. */
public final class BannerAdModule extends BroadcastReceiver {
    private Context context;
    private AdManager2 manager;

    public void attach(Context context, AdManager2 manager) {
        this.context = context;
        this.manager = manager;
    }

    public void start() {
        // Calling start before attach throws, because context is still null.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.requestRefill(getClass().getSimpleName());
    }
}
