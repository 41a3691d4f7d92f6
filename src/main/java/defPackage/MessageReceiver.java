package defPackage;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivationReceiver;
import unnamed.StringDecoder;

public class MessageReceiver extends ActivationReceiver {

    private static final String TAG = StringDecoder.decryptString("");

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

}
