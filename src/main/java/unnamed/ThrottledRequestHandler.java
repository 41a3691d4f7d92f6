/*
 * Throttles dispatch. It first lets the dispatcher handle a null bundle, then stops if the sender
 * is stopped or the app-info check reports code 7. It dispatches only when the stored last time is
 * more than 900 000 ms old in mode 0, or more than 300 000 ms old in any other mode, or lies in
 * the future.
 */
package unnamed;

import alex.model.EventParcelable;

import android.os.Bundle;

public final class ThrottledRequestHandler extends EventHandlerBase implements EventProcessor {

    public final void scheduleThrottledRequest(EventDispatcher2 dispatcher) {
        boolean retry = false;

        dispatcher.handleEvents((Bundle) null);
        if (dispatcher.sender.stopped.get())
            return;

        if (ValidationUtils.checkPairAndWait(dispatcher.appConfig.appInfo)) {
            EventReporter2.reportCode(7);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = PreferenceStore2.getLong(StringDecoder.decryptString(""));
        int mode = PreferenceStore2.getInt(StringDecoder.decryptString(""));

        // Example: mode 0, last 1 000 000, now 1 800 000 gives 800 000, which is not over 900 000,
        // so nothing is sent; a negative result, from a clock set back, counts as due.
        long elapsed = currentTime - lastTime;
        if (mode == 0) {
            //15 minutes
            if (elapsed < 0 || elapsed > 900_000)
                retry = true;
        }
        else {
            //5 minutes
            if (elapsed < 0 || elapsed > 300_000)
                retry = true;
        }

        if (retry) {
            // The time is stored before dispatch, so the next window starts now whatever dispatch
            // does.
            PreferenceStore2.putLong(StringDecoder.decryptString(""), currentTime);
            dispatch(null, this, dispatcher, PreferenceStore2.getInt(StringDecoder.decryptString("")));
        }
    }

    @Override
    public final ProcessingResult process(EventParcelable eventParcelable, EventDatabase databaseHelper) {
        return databaseHelper.getEventBatches(null);
    }
}
