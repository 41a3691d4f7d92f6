package unnamed;

import android.os.Bundle;

import alex.upload.UploadRecord;
import org.alex.analytics.data.LogData;

/** Sends the stored log lines by module, in batches kept in the store until the server has them. */
public final class UploadHandler {

    /** Sends the module's stored lines, or, for no module, the batch still waiting for the server. */
    public void upload(EventDispatcher2 dispatcher, String moduleName) {
        if (!canSend(dispatcher)) {
            return;
        }
        if (moduleName == null) {
            resend(dispatcher);
            return;
        }
        EventDatabase database = dispatcher.databaseHelper;
        LogBatch batch = database.getLogsByModule(moduleName);
        if (batch.count > 0) {
            long id = database.insertLogBatch(batch);
            if (id > 0) {
                send(dispatcher, id, batch);
            }
        }
    }

    /** Sends again every batch still waiting for the server, until one fails. */
    public void uploadAll(EventDispatcher2 dispatcher) {
        long last = -1;
        while (canSend(dispatcher)) {
            UploadRecord record = dispatcher.databaseHelper.getLastRecord();
            if (record == null || record.id == last || !resend(dispatcher)) {
                return;
            }
            last = record.id;
        }
    }

    private static boolean canSend(EventDispatcher2 dispatcher) {
        return !dispatcher.sender.stopped.get() && !ValidationUtils.lacksValidPair(dispatcher.appConfig.appInfo);
    }

    private static boolean resend(EventDispatcher2 dispatcher) {
        UploadRecord record = dispatcher.databaseHelper.getLastRecord();
        return record != null && send(dispatcher, record.id, dispatcher.databaseHelper.getLogsWhere(record.itemIds));
    }

    private static boolean send(EventDispatcher2 dispatcher, long id, LogBatch batch) {
        if (batch.logs == null || batch.logs.isEmpty()) {
            return false;
        }
        Bundle lines = new Bundle();
        for (LogData log : batch.logs) {
            lines.putString(String.valueOf(log.getId()), log.getData());
        }
        boolean sent = dispatcher.sender.send(new EventBatch(null, lines, batch.moduleName, 0), dispatcher.appConfig.appInfo);
        if (sent) {
            dispatcher.databaseHelper.deleteLogs(id, batch.logs);
        } else {
            dispatcher.databaseHelper.incrementCount(id);
        }
        return sent;
    }
}
