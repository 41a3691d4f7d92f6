package unnamed;

import android.os.Bundle;

import alex.model.EventParcelable;

/** The upload that the app going to the background schedules: stores what waits and sends what is stored. */
public final class ScheduledUploadHandler extends EventHandlerBase implements EventProcessor {
    public void handle(EventDispatcher2 dispatcher) {
        dispatcher.handleEvents((Bundle) null);
        if (dispatcher.sender.stopped.get() || ValidationUtils.lacksValidPair(dispatcher.appConfig.appInfo)) {
            return;
        }
        dispatch(null, this, dispatcher, PreferenceStore2.getInt(StringDecoder.decryptString("")));
    }

    @Override
    public ProcessingResult process(EventParcelable parcelable, EventDatabase database) {
        return database.getEventBatches(null);
    }
}
