package defPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AdBootstrap;
import unnamed.AdManager2;

/** Woken by {@link AdJobService}: refills the self-refreshing ad cache pools and asks for a splash queue refill. */
public class JobReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdBootstrap.flushPending();
        AdManager2.getInstance(context).requestRefill(JobReceiver.class.getSimpleName());
    }
}
