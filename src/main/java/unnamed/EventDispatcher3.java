/*
 * Forwards event IDs and Bundle payloads to a named EventBus, obtained once when the class loads,
 * either directly or through the bus handler's delegate.
 */
package unnamed;

import android.os.Bundle;

public final class EventDispatcher3 {
    private static EventBus eventBus = EventBus.getInstance(StringDecoder.decryptString(""));

    public static void send(int eventId, Bundle payload) {
        EventBus bus = EventDispatcher3.eventBus;
        // When the bus lookup returned null, sends are silently dropped.
        if (bus != null) {
            bus.send(eventId, payload);
        }
    }

    public static void sendToChannel(int channel, Bundle payload) {
        EventBus bus = EventDispatcher3.eventBus;
        if (bus != null) {
            bus.getHandler().getDelegate().send(channel, payload);
        }
    }
}
