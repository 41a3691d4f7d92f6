package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the broadcast of the activation's result and tells the listener the application set. */
public class ActivationResultReceiver extends BroadcastReceiver {
    /** The activation's result, as the sync manager sends it; the extra says whether this start activated the app. */
    public static final String ACTION = "unnamed.action.NEPTUNE_ACTIVATED";
    public static final String EXTRA_ACTIVATED_THIS_TIME = "activated_this_time";
    private static NeptuneActivateListener listener;

    public static void setListener(NeptuneActivateListener activateListener) {
        listener = activateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NeptuneActivateListener l = listener;
        if (l != null && intent != null) {
            l.onActivateSuccess(intent.getBooleanExtra(EXTRA_ACTIVATED_THIS_TIME, false));
        }
    }
}
