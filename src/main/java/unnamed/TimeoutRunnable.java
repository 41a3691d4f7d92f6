/*
 * Scheduled by IntentTimeoutGuard. When it runs, it warns with the intent's action and finishes
 * the guard, which does nothing if the handler already finished it.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

final class TimeoutRunnable implements Runnable {
    private final IntentTimeoutGuard guard;
    private final Intent intent;

    TimeoutRunnable(IntentTimeoutGuard intentTimeoutGuard, Intent intent) {
        guard = intentTimeoutGuard;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // String.valueOf turns a null action into "null", so the capacity grows by 4 instead of
        // throwing.
        Log.w(StringDecoder.decryptString(""), new StringBuilder(61 + String.valueOf(intent.getAction()).length()).append(StringDecoder.decryptString("")).append(intent.getAction()).append(StringDecoder.decryptString("")).toString());
        guard.finish();
    }
}
