package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The analytics session: the time of the last activity session seen, and a new session id once it expired. */
final class SessionManager {
    private static final String KEY_LAST_SEEN = StringDecoder.decryptString("");
    private static Handler handler;

    private SessionManager() {
    }

    static void init(Context context, Looper looper) {
        handler = new Handler(looper);
    }

    /** An activity session started: the session is in use now. */
    static void updateSession(String sessionId) {
        PreferenceStore2.putLong(KEY_LAST_SEEN, System.currentTimeMillis());
    }

    /** Starts a new session: the events logged from now on carry its id. */
    static void resetSession() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventCollector.InstanceHolder.getInstance().sessionId = String.valueOf(System.currentTimeMillis());
            }
        });
    }
}
