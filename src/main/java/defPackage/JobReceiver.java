package defPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AdBootstrap;

/**
 * Woken by {@link AdJobService}: refills the ad cache pools that refresh themselves.
 */
public class JobReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdBootstrap.flushPending();
    }
}
