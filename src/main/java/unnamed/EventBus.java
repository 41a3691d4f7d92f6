package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named event tracker of the app's analytics: events sent to it are recorded in order (the latest 1000), each with its id and
 * values; those sent through its handler's delegate are marked to go out at once instead of in the next batch.
 */
public final class EventBus {
    private static final int MAX_EVENTS = 1000;
    private static final Map<String, EventBus> trackers = new HashMap<>();

    public final String name;
    private final List<Event> events = new ArrayList<>();
    private final Handler handler = new Handler();
    private final Router router = new Router();

    private EventBus(String name) {
        this.name = name;
    }

    public static synchronized EventBus getInstance(String name) {
        EventBus bus = trackers.get(name);
        if (bus == null) {
            bus = new EventBus(name);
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

    /** The events sent to the bus itself go in the next batch already: deferring gives the same bus. */
    public EventBus deferred() {
        return this;
    }

    public void send(int eventId, Bundle params) {
        record(eventId, params, false);
    }

    public void logEvent(int eventId, Bundle params) {
        record(eventId, params, false);
    }

    public void logEventWithParams(int eventId, Bundle params) {
        record(eventId, params, false);
    }

    /** Records an event known by its name only. */
    public void logEvent(String name) {
        Bundle params = new Bundle();
        params.putString(StringDecoder.decryptString(""), name);
        record(0, params, false);
    }

    public EventBus builder() {
        return this;
    }

    public EventBus newEvent() {
        return this;
    }

    /** Records an event that has no values. */
    public void log(int eventId) {
        record(eventId, null, false);
    }

    public EventBus foreground() {
        return this;
    }

    public EventBus session() {
        return this;
    }

    public void trackCode(int eventId) {
        record(eventId, null, false);
    }

    /** Records the state report that the app went to the background. */
    public void trackBackground() {
        record(AnalyticsCore.STATE_REPORT_ID, null, false);
    }

    /** The senders of the events that go at once: the first and the second channel both lead to the delegate. */
    public Router getRouter() {
        return router;
    }

    public Handler getHandler() {
        return handler;
    }

    public Handler getChannel() {
        return handler;
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(int eventId, Bundle params, boolean immediate) {
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(new Event(eventId, params == null ? new Bundle() : new Bundle(params), immediate));
    }

    public static final class Event {
        public final int id;
        public final Bundle params;
        public final boolean immediate;

        Event(int id, Bundle params, boolean immediate) {
            this.id = id;
            this.params = params;
            this.immediate = immediate;
        }
    }

    public final class Handler {
        private final Delegate delegate = new Delegate();

        public Delegate getDelegate() {
            return delegate;
        }

        public Delegate getSender() {
            return delegate;
        }

        /** The sender of the events of one activity session: the bus keeps no sessions apart, so the same one. */
        public Delegate forSession(String sessionId) {
            return delegate;
        }
    }

    public final class Delegate {
        public void send(int eventId, Bundle params) {
            record(eventId, params, true);
        }
    }

    public final class Router {
        public Delegate primary() {
            return handler.getDelegate();
        }

        public Delegate secondary() {
            return handler.getDelegate();
        }
    }
}
