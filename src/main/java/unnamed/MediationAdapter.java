package unnamed;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

/** Base of an ad network adapter, registered under {@link #getSdkName()} and loaded by {@link AdLoadHelper}. */
public abstract class MediationAdapter {

    /** Loads one ad for the request and reports to the callback. */
    public abstract void load(Context context, AdConfig2 config, AdCallback2 callback) throws JSONException;

    public abstract String getSdkName();

    public abstract String getSdkVersion();

    /** Whether the ad network's SDK is on the class path. */
    public abstract boolean isAvailable();

    /** Starts the network's SDK; adapters override this or {@link #initialize}, and call the base's. */
    public void init(Context context) {
        initialize(context);
    }

    public void initialize(Context context) {
    }

    /** Activity lifecycle the network wants to hear about while its ad is shown, or null. */
    public ActivityLifecycleListener getLifecycleListener() {
        return null;
    }

    /** Called with the app's launch activity. */
    public void onActivity(Activity activity) {
    }
}
