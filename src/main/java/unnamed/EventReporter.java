package unnamed;

import android.os.Bundle;

public final class EventReporter {
    private static EventBus reporter = EventBus.getInstance(Vault.decode(""));

    public static void reportEvent(Bundle data) {
        EventBus eventBus = reporter;
        if (eventBus != null) {
            eventBus.post(67244405, data);
        }
    }
}
