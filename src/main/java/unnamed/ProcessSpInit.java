package unnamed;

import com.belsarex.app.BelsaRexApplication;

/** Loads the package process' preferences file early, off the main thread. */
public final class ProcessSpInit {
    private ProcessSpInit() {
    }

    public static void init() {
        BelsaRexApplication.mContext.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0);
    }
}
