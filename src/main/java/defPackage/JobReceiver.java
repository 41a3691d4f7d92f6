package defPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AdBootstrap;
import unnamed.AdManager2;

/**
 * Woken by {@link AdJobService}: refills the ad cache pools that refresh themselves and asks for a refill of the
 * splash queues.
 */
public class JobReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdBootstrap.flushPending();
        AdManager2.getInstance(context).requestRefill(JobReceiver.class.getSimpleName());
    }
}
