/*
 * Listens to the device's rotation sensor and, while active and landscape are both set, flips the
 * activity between landscape and reverse landscape. Events only arrive after the inherited
 * enable() is called, and release stops them.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/** Turns the landscape player's screen to the side the device is held in. */
public final class OrientationHelper extends OrientationEventListener {
    public interface Listener {
        void onHelperReady();
    }

    private final Activity activity;
    public boolean active;
    public boolean landscape;
    public Listener listener;
    private boolean ready;

    public OrientationHelper(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!active || !landscape || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Angles strictly between 60 and 120 give reverse landscape, and angles strictly between
        // 240 and 300 give landscape. Other angles, including the bounds themselves, leave the
        // orientation unchanged.
        if (orientation > 60 && orientation < 120) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation > 240 && orientation < 300) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (!ready && listener != null) {
            ready = true;
            listener.onHelperReady();
        }
    }

    public void release() {
        active = false;
        listener = null;
        disable();
    }
}
