package unnamed;

import android.content.Context;

/**
 * An ad network module the app registers whose network code the build does not hold: it is never
 * available, so the loaders pass over it.
 */
public abstract class UnavailableModule extends MediationAdapter {
    @Override
    public void load(Context context, AdConfig2 config, AdCallback2 callback) {
        callback.onError(AdError2.ADAPTER_NOT_FOUND);
    }

    @Override
    public String getSdkName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getSdkVersion() {
        return StringDecoder.decryptString("");
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
