package unnamed;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

/**
 * Base of an ad network adapter. Adapters are named in the app's adapter list, made by
 * {@link AdFactory#newInstanceOf(String)}, registered under {@link #getSdkName()} and initialised with
 * {@link #init(Context)} (or {@link #initialize(Context)}) when {@link #isAvailable()}; {@link AdLoadHelper} then calls
 * {@link #load(Context, AdConfig2, AdCallback2)} on the main thread for each request.
 */
public abstract class MediationAdapter {

    /** Loads one ad for the request and reports to the callback; adapters override this or {@link #loadAd}. */
    public void load(Context context, AdConfig2 config, AdCallback2 callback) throws JSONException {
        loadAd(context, config, callback);
    }

    public void loadAd(Context context, AdConfig2 config, AdCallback2 callback) throws JSONException {
    }

    /** Name of the ad network's SDK; adapters override one of its names. */
    public String getSdkName() {
        return getName();
    }

    public String getName() {
        return getAdapterName();
    }

    public String getAdapterName() {
        return null;
    }

    /** Version of the ad network's SDK; adapters override one of its names. */
    public String getSdkVersion() {
        return getAdapterVersion();
    }

    public String getAdapterVersion() {
        return getVersion();
    }

    public String getVersion() {
        return getVersionName();
    }

    public String getVersionName() {
        return getNetworkName();
    }

    public String getNetworkName() {
        return null;
    }

    /** Whether the ad network's SDK is on the class path; adapters override one of its names. */
    public boolean isAvailable() {
        return isSdkAvailable();
    }

    public boolean isSdkAvailable() {
        return isSdkPresent();
    }

    public boolean isSdkPresent() {
        return false;
    }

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
