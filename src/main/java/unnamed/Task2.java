package unnamed;

import android.content.Context;
import android.os.Bundle;

/** An ad event to report: built in {@link #params}, finished in {@link #process()}, sent by {@link #report}. */
public abstract class Task2 {
    public final int eventId;
    public final String eventKey;
    public final Bundle params = new Bundle();

    public Task2(int eventId) {
        this(null, eventId);
    }

    public Task2(String eventKey, int eventId) {
        this.eventKey = eventKey;
        this.eventId = eventId;
    }

    protected abstract void process();

    /** Called once the event has been sent. */
    protected void release() {
    }

    public void report(Context context) {
        process();
        StarkEventReporter.logEvent(context, eventId, params);
        release();
    }
}
