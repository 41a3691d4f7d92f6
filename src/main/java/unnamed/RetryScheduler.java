/*
 * Replays stored failed sends when the network comes back. onConnected posts a message to a
 * dedicated HandlerThread. The handler loads every row from RecordStore, merges them into
 * SessionHub's responseCache, and for each cached entry raises the attempt count and calls
 * RetrySender.sendNow with a value chosen from that count. sendNow runs synchronously, so all the
 * sends happen one after another on this single thread, which the constructor starts once through
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RetryScheduler implements NetworkChangeListener {
    private static RetryScheduler instance;
    Context context;
    public Handler handler;
    private HandlerThread thread;

    private RetryScheduler(Context context) {
        this.context = context;
        this.thread = new HandlerThread(StringDecoder.decryptString(""));
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper()) {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                RetryScheduler scheduler = RetryScheduler.this;
                HashMap<String, RetryEntry> all = RecordStore.Factory.getInstance(scheduler.context).getAll();
                SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
                ConcurrentHashMap<String, RetryEntry> responseCache = SessionHub.InstanceProvider.obtain(scheduler.context).responseCache;
                // putAll replaces cached entries with the stored copies that share a key, so
                // in-memory attempt counts are overwritten by the saved ones.
                responseCache.putAll(all);
                if (!responseCache.isEmpty()) {
                    for (Map.Entry<String, RetryEntry> entry : responseCache.entrySet()) {
                        RetryEntry value = entry.getValue();
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(value.key);
                        value.attempts++;
                        // Attempts after the increment: 2 gives 60000, 3 gives 300000, and any
                        // other value keeps 10000. Example: a stored entry with attempts 1 becomes
                        // 2 and is sent with 60000. The value only reaches sendNow as delayMillis,
                        // which appends it to the URL; the send itself is not delayed.
                        int i = 10000;
                        switch (value.attempts) {
                            case 2:
                                i = 60000;
                                break;
                            case 3:
                                i = 300000;
                                break;
                            default:
                                break;
                        }
                        RetrySender retrySender = RetrySender.INSTANCE;
                        RetrySender.sendNow(arrayList, scheduler.context, value.category, (long) i);
                    }
                }
            }
        };
    }

    /** The network is back: the sends that failed are tried again now. */
    @Override
    public void onConnected() {
        // handleMessage never reads the message code, so any message triggers a full replay.
        handler.sendEmptyMessage(1);
    }

    /** The failed sends wait for the network. */
    @Override
    public void onDisconnected() {
    }

    /**
     * Double-checked locking on the class; the application context of the first caller is the one
     * kept.
     */
    public static RetryScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (RetryScheduler.class) {
                if (instance == null) {
                    instance = new RetryScheduler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
