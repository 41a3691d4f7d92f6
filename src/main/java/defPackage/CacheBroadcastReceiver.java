/*
 * Answers every broadcast it receives by passing the context to AppUtils.startBackgroundService;
 * the intent's action and extras are never read.
 */
package defPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;
import unnamed.StringDecoder;

public class CacheBroadcastReceiver extends BroadcastReceiver
{
    @SuppressWarnings("unused")
	private static final String NAME = StringDecoder.decryptString("");

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.startBackgroundService(context, "");
    }

}
