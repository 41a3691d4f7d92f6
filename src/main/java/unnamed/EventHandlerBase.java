/*
 * Turns processed events into a stored batch and sends it, or sends again the batch already
 * stored. Each send builds an EventBatch for the app's module and hands it to the dispatcher's
 * sender; a success deletes the batch's record and events, a failure raises its retry count.
 */
package unnamed;

import java.util.List;

import alex.model.EventParcelable;
import alex.upload.UploadRecord;
import org.alex.analytics.data.AppEvent;

/** Sends stored events, deleting a batch's record once the server has it, else counting its tries. */
public abstract class EventHandlerBase {

    /**
     * Stops when the processor finds no events; only a positive id from the insert leads to a
     * send, so a failed insert sends nothing.
     */
    final void dispatch(EventParcelable parcelable, EventProcessor processor, EventDispatcher2 dispatcher, int mode) {
        EventDatabase database = dispatcher.databaseHelper;
        ProcessingResult result = processor.process(parcelable, database);
        if (result == null || result.totalCount <= 0) {
            return;
        }
        long id = database.insertEventBatch(result);
        if (id > 0) {
            send(dispatcher, id, result.events(), mode);
        }
    }

    /** Sends again the batch that is still waiting for the server's answer. */
    final void dispatch(EventDispatcher2 dispatcher, int mode) {
        EventDatabase database = dispatcher.databaseHelper;
        UploadRecord record = database.getFirstRecord();
        if (record != null) {
            send(dispatcher, record.id, database.getEventsWhere(record.itemIds), mode);
        }
    }

    private static void send(EventDispatcher2 dispatcher, long id, List<AppEvent> events, int mode) {
        // An empty or missing event list returns before any request, leaving the record untouched.
        if (events == null || events.isEmpty()) {
            return;
        }
        ModuleDelegate delegate = dispatcher.appConfig.appInfo;
        EventBatch batch = new EventBatch(events, null, delegate.getName(), mode);
        if (dispatcher.sender.send(batch, delegate)) {
            dispatcher.databaseHelper.deleteEvents(id, events);
            EventDispatcher2.setDelay(System.currentTimeMillis());
        } else {
            dispatcher.databaseHelper.incrementRetryCount(id);
        }
    }
}
