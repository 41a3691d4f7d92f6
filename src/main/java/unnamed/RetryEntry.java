/*
 * Holds one failed send, keyed by the URL it targets, together with its category, first-failure
 * time and attempt count, and schedules the send's next try. equals and hashCode use only the key,
 * which matches the key-based maps in SessionHub and RecordStore. scheduleRetry raises the attempt
 * count and picks a back-off delay. It then either drops the entry after the third attempt or
 * posts a delayed RetrySender.sendInBackground call on SessionHub's worker handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public final class RetryEntry {
    /**
     * Starts at 0. scheduleRetry, RetryScheduler and processResult raise it, and RecordStore
     * restores it from the saved row.
     */
    public int attempts;
    public String key;
    public String category;
    public long timestamp;

    public RetryEntry(String key, String category, long timestamp) {
        Preconditions2.checkParameterNotNull(key, StringDecoder.decryptString(""));
        Preconditions2.checkParameterNotNull(category, StringDecoder.decryptString(""));
        this.key = key;
        this.category = category;
        this.timestamp = timestamp;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    /**
     * Entries with the same key are equal, and a null key on the other entry compares as "". An
     * object that is not a RetryEntry falls back to identity. If this.key is null, the resulting
     * exception is caught and identity equality is used.
     */
    @Override
    public final boolean equals(Object obj) {
        try {
            if (obj instanceof RetryEntry) {
                RetryEntry retryEntry = (RetryEntry) obj;
                String ownKey = this.key;
                String otherKey = retryEntry.key;
                if (otherKey == null) {
                    otherKey = "";
                }
                return ownKey.equals(otherKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    /**
     * Delay after the increment: attempt 1 waits 10 s, 2 waits 60 s, 3 waits 300 s. From attempt 4
     * on, the entry is removed from the cache and the database and nothing is posted. With no
     * AppContext.context, only the increment happens. Example: attempts 1 becomes 2, and a send is
     * posted 60000 ms later.
     */
    public final void scheduleRetry() {
        this.attempts++;
        // A holder rather than a local long, because the value is reassigned and the anonymous
        // Runnable still has to read it.
        final Holders.LongHolder delay = new Holders.LongHolder();
        delay.value = 10000L;
        switch (this.attempts) {
            case 1:
                delay.value = 10000L;
                break;
            case 2:
                delay.value = 60000L;
                break;
            case 3:
                delay.value = 300000L;
                break;
            default:
                break;
        }
        final Context context = AppContext.context;
        if (context != null) {
            if (this.attempts > 3) {
                SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
                SessionHub.InstanceProvider.obtain(context).responseCache.remove(this.key);
                RecordStore.Factory.getInstance(context).delete2(this.key);
                return;
            }
            SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
            SessionHub sessionHub = SessionHub.InstanceProvider.obtain(context);
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    RetrySender retrySender = RetrySender.INSTANCE;
                    String entryKey = RetryEntry.this.key;
                    String entryCategory = RetryEntry.this.category;
                    long delayMillis = delay.value;
                    Preconditions2.checkParameterNotNull(entryCategory, StringDecoder.decryptString(""));
                    if (entryKey != null) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(entryKey);
                        // The delay is passed along too, and sendInBackground appends it to the
                        // URL when it is positive.
                        RetrySender.sendInBackground(arrayList, context, entryCategory, delayMillis);
                    }
                }
            };
            long delayMillis = delay.value;
            Preconditions2.checkParameterNotNull(runnable, StringDecoder.decryptString(""));
            // The worker thread and its handler are created on first use.
            if (sessionHub.handler == null) {
                sessionHub.handlerThread.start();
                sessionHub.handler = new SessionHub.WorkHandler(sessionHub, sessionHub.handlerThread.getLooper());
            }
            Handler handler = sessionHub.handler;
            if (handler != null) {
                handler.postDelayed(runnable, delayMillis);
            }
        }
    }
}
