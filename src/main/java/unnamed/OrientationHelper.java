package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation while the player is in landscape: turns the screen to the landscape side
 * that the device is held in, and tells its listener once it is tracking.
 */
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
