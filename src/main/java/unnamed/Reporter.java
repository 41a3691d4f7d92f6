package unnamed;

import android.os.Bundle;

/** Sends an update-SDK report as an event of the app's event bus (each is sent as it comes, so now changes nothing). */
public final class Reporter {
    private Reporter() {
    }

    public static void send(int eventId, String report, boolean now) {
        Bundle payload = new Bundle();
        payload.putString("report", report);
        EventDispatcher3.send(eventId, payload);
    }
}
