package unnamed;

import android.os.Bundle;

/** Takes the events of the file-handling part of the app into the app's analytics. */
public interface AlexEventListener {
    void logEvent(int which, String eventId, Bundle data);
}
