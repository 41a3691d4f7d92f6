package unnamed;

import android.content.Context;

/**
 * The AdMob native ad module the app registers. The app's code holds no adapter for AdMob's native ads, so the
 * module is never available and the loaders pass over it.
 */
public final class AdMobNativeAdapter extends MediationAdapter {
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
