/*
 * Keeps one process-wide ad gate and decides on each tryShow call whether a show attempt may go
 * ahead. tryShow acts only when pending is set. A theme change reported by BrowserController
 * consumes that flag and clears firstRun. Otherwise a stored count below 2 suppresses the first
 * attempt, and a set flagged field suppresses one attempt.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdManager {
    /**
     * Lazily created singleton, written only by getInstance while holding the class lock.
     */
    static AdManager instance = null;
    private static final String prefKey = StringDecoder.decryptString("");

    Activity activity;
    private Context appContext;
    boolean pending;
    private boolean firstRun = true;
    private boolean flagged = false;

    private AdManager(Activity activity) {
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    /**
     * The activity passed on later calls is ignored, so the first caller's activity stays bound
     * for the life of the process.
     */
    public static synchronized AdManager getInstance(Activity activity) {
        AdManager manager = instance;
        if (manager == null) {
            manager = new AdManager(activity);
            instance = manager;
            return instance;
        } else {
            return manager;
        }
    }

    public final void tryShow() {
        if (this.pending) {
            // Clearing the shared flag here means a theme change suppresses only one check, not
            // every later one.
            if (BrowserController.themeChanged) {
                BrowserController.themeChanged = false;
                this.firstRun = false;
            } else {
                int count = Preferences.getInt2(this.appContext, StringDecoder.decryptString(""));
                // Example: with a stored count of 1, the first call after creation only clears
                // firstRun and returns; the next call gets past this check.
                if (count < 2 && this.firstRun) {
                    this.firstRun = false;
                    return;
                }

                boolean skip = false;
                if (this.flagged) {
                    this.flagged = false;
                    skip = true;
                }

                if (!skip) {
                    if (this.activity == null) {
                        return;
                    }

                }
            }
        }
    }


}
