/*
 * Broadcast receiver that adds no handling of its own: each broadcast goes unchanged to the
 * ActivationResultReceiver superclass.
 */
package defPackage;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivationResultReceiver;
import unnamed.StringDecoder;

public class MessageReceiver extends ActivationResultReceiver {

    private static final String TAG = StringDecoder.decryptString("");

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

}
