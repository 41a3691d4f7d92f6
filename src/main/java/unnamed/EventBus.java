package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/** A named analytics event tracker: hands each event to the analytics service, in real time or batched. */
public final class EventBus {
    private static final Map<String, EventBus> trackers = new HashMap<>();

    public final String name;
    private final boolean batched;
    private EventBus deferredBus;
    private final Handler handler = new Handler();
    private final Router router = new Router();

    private EventBus(String name, boolean batched) {
        this.name = name;
        this.batched = batched;
    }

    public static synchronized EventBus getInstance(String name) {
        EventBus bus = trackers.get(name);
        if (bus == null) {
            bus = new EventBus(name, false);
            trackers.put(name, bus);
        }
        return bus;
    }

    public static EventBus get(String name) {
        return getInstance(name);
    }

    public static EventBus create(String name) {
        return getInstance(name);
    }

    /** The app's default tracker. */
    public static EventBus get() {
        return getInstance("");
    }

    /** The bus of this tracker whose events wait for the batches. */
    public synchronized EventBus deferred() {
        if (batched) {
            return this;
        }
        if (deferredBus == null) {
            deferredBus = new EventBus(name, true);
        }
        return deferredBus;
    }

    public void send(int eventId, Bundle params) {
        record(eventId, params, false, false);
    }

    public void post(int eventId, Bundle params) {
        record(eventId, params, false, false);
    }

    public void logEvent(int eventId, Bundle params) {
        record(eventId, params, false, false);
    }

    public void logEventWithParams(int eventId, Bundle params) {
        record(eventId, params, false, false);
    }

    /** Records an event known by its name only. */
    public void logEvent(String name) {
        Bundle params = new Bundle();
        params.putString("name", name);
        record(0, params, false, false);
    }

    public EventBus builder() {
        return this;
    }

    public EventBus newEvent() {
        return this;
    }

    /** Records an event that has no values. */
    public void log(int eventId) {
        record(eventId, null, false, false);
    }

    public EventBus foreground() {
        return this;
    }

    public EventBus session() {
        return this;
    }

    public void trackCode(int eventId) {
        record(eventId, null, false, false);
    }

    /** Records the state report that the app went to the background. */
    public void trackBackground() {
        record(AnalyticsCore.STATE_REPORT_ID, null, false, false);
    }

    /** The senders of the events that go at once: to the primary or the secondary module. */
    public Router getRouter() {
        return router;
    }

    public Handler getHandler() {
        return handler;
    }

    public Handler getChannel() {
        return handler;
    }

    private void record(int eventId, Bundle params, boolean immediate, boolean secondary) {
        PlaybackService service = AnalyticsCore.getPlaybackService(AnalyticsCore.getContext());
        if (service == null) {
            return;
        }
        Bundle values = params == null ? new Bundle() : new Bundle(params);
        int mode = (batched ? SessionStatus.UploadMode.BATCH : SessionStatus.UploadMode.REALTIME).ordinal();
        int from = android.os.Process.myPid();
        long time = System.currentTimeMillis();
        try {
            if (immediate) {
                service.prepare(name, eventId, values, from, mode, time, false, secondary);
            } else {
                service.start(name, eventId, values, from, mode, time, false, secondary);
            }
        } catch (RemoteException ignored) {
        }
    }

    public final class Handler {
        private final Delegate delegate = new Delegate(false);

        public Delegate getDelegate() {
            return delegate;
        }

        public Delegate getSender() {
            return delegate;
        }

        /** The sender of the events of one activity session: the service keeps the session, so the same one. */
        public Delegate forSession(String sessionId) {
            return delegate;
        }
    }

    public final class Delegate {
        private final boolean secondary;

        Delegate(boolean secondary) {
            this.secondary = secondary;
        }

        public void send(int eventId, Bundle params) {
            record(eventId, params, true, secondary);
        }
    }

    public final class Router {
        private final Delegate secondary = new Delegate(true);

        public Delegate primary() {
            return handler.getDelegate();
        }

        public Delegate secondary() {
            return secondary;
        }
    }
}
