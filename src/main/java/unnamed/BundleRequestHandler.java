/*
 * Takes an incoming Bundle, checks the dispatcher's state and config, then pulls out an
 * EventParcelable and dispatches it with this object as the processor; process() answers by
 * looking up event batches for the parcelable's batch key.
 */
package unnamed;

import android.os.Bundle;

import alex.model.EventParcelable;

public final class BundleRequestHandler extends EventHandlerBase implements EventProcessor {
    public final void onBundleReceived(Bundle bundle, EventDispatcher2 dispatcher) {
        // A pending message of type 2 is cancelled and its work, handleEvents(null), runs at once,
        // before the stop and config checks.
        if (dispatcher.handler.hasMessages(2)) {
            dispatcher.handler.removeMessages(2);
            dispatcher.handleEvents((Bundle) null);
        }
        // Once the sender is stopped, nothing further happens, but any pending type-2 work above
        // has already run.
        if (dispatcher.sender.stopped.get()) {
            return;
        }
        // If the app info lacks a valid pair, code 7 is reported and the bundle is dropped.
        if (ValidationUtils.lacksValidPair(dispatcher.appConfig.appInfo)) {
            EventReporter2.reportCode(7);
            return;
        }
        EventParcelable eventParcelable = (EventParcelable) bundle.getParcelable(StringDecoder.decryptString(""));
        // A bundle without the parcelable under the decoded key is ignored silently.
        if (eventParcelable != null) {
            dispatch(eventParcelable, this, dispatcher, PreferenceStore2.read(StringDecoder.decryptString("")));
        }
    }

    @Override
    public final ProcessingResult process(EventParcelable eventParcelable, EventDatabase eventDatabase) {
        // Returns the batches the database holds for the parcelable's batchKey.
        return eventDatabase.getEventBatches(eventParcelable.batchKey);
    }
}
