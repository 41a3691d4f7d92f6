/*
 * Asks the provider for the value stored under one decoded key for the stored context and returns
 * it cast to String. A non-String value makes call throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaiy;

import java.util.concurrent.Callable;

public final class SettingsLoader implements Callable {
    private final zzaiy provider;
    private final Context context;

    public SettingsLoader(zzaiy provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    public final Object call() {
        zzaiy provider = this.provider;
        Context context = this.context;
        return (String) provider.a(StringDecoder.decryptString(""), context);
    }
}
