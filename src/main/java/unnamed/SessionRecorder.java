package unnamed;

import android.os.RemoteException;

/** Tells the analytics service the id of the session an activity started, when this process is bound to it. */
final class SessionRecorder {
    private SessionRecorder() {
    }

    static void recordSession(String sessionId) {
        PlaybackService service = AnalyticsCore.getPlaybackService(AnalyticsCore.getContext());
        if (service == null) {
            return;
        }
        try {
            service.remove(sessionId);
        } catch (RemoteException ignored) {
        }
    }
}
