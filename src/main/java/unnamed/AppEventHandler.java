/*
 * Handles a Bundle carrying an EventParcelable and dispatches stored events according to the
 * parcelable's policy. Nothing happens once the dispatcher's sender is stopped; missing valid app
 * info reports code 7. The policy reads events from the database and decides from the elapsed time
 * and a stored attempt count. process() then supplies the batches for the parcelable's batchKey.
 */
package unnamed;

import alex.model.EventParcelable;

import android.os.Bundle;

import java.util.List;

import org.alex.analytics.data.AppEvent;

public final class AppEventHandler extends EventHandlerBase implements EventProcessor {
    public final void handleEventBundle(Bundle bundle, EventDispatcher2 dispatcher) {
        EventParcelable parcelable = (EventParcelable)bundle.getParcelable(StringDecoder.decryptString(""));
        if (!dispatcher.sender.stopped.get()) {
            if (ValidationUtils.lacksValidPair(dispatcher.appConfig.appInfo)) {
                EventReporter2.reportCode(7);
                return;
            }
            if (parcelable != null) {
                long elapsed = System.currentTimeMillis() - EventDispatcher2.getDelay();
                EventDatabase database = dispatcher.databaseHelper;
                List<AppEvent> list = parcelable.policy.getEvents(database);
                // The attempt count comes from preferences and defaults to 0 when it was never
                // stored.
                int attempt = PreferenceStore2.getPreferences().getInt(StringDecoder.decryptString(""), 0);
                EventDatabase currentDatabase = dispatcher.databaseHelper;
                // A decision of 1 dispatches with the parcelable and this handler, 2 dispatches
                // with only the dispatcher and attempt count; any other value, or a null
                // parcelable, does nothing.
                int decision = parcelable.policy.validateBatch(list, elapsed, attempt, currentDatabase);
                if(decision == 1) {
                    dispatch(parcelable, this, dispatcher, attempt);
                    return;
                }
                if(decision == 2) {
                    dispatch(dispatcher, attempt);
                    return;
                }
            }
        }
    }

    @Override
    public final ProcessingResult process(EventParcelable parcelable, EventDatabase databaseHelper) {
        return databaseHelper.getEventBatches(parcelable.batchKey);
    }
}
