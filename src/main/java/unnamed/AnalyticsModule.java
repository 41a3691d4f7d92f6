package unnamed;

import android.content.Context;

/**
 * A module the app registers beside its ad networks, whose SDK the app does not carry: it is never available, so the
 * loaders pass over it.
 */
public final class AnalyticsModule extends MediationAdapter {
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
