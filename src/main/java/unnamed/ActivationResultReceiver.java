package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the broadcast of the activation's result and tells the listener the application set. */
public class ActivationResultReceiver extends BroadcastReceiver {
    private static NeptuneActivateListener listener;

    public static void setListener(NeptuneActivateListener activateListener) {
        listener = activateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NeptuneActivateListener l = listener;
        if (l != null && intent != null) {
            l.onActivateSuccess(intent.getBooleanExtra(StringDecoder.decryptString(""), false));
        }
    }
}
