/*
 * Static entry point that starts the ad stack and forwards later calls to AdManager3. initialize
 * first runs FacebookAdsInitializer on the application context. It then builds an ordered list of
 * adapter class names and passes it, together with the config, id and settings provider, to
 * AdManager3.initialize. registerConfigs, flushPending and unregister do nothing until that
 * initialization has run, while initWithContext and hasAdsFor do not depend on it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理者
 */
public final class AdBootstrap {
    public static final String logTag = StringDecoder.decryptString("");

    /**
     * The application must be non-null because its context is taken directly. AdManager3 throws
     * IllegalStateException when config, id or pref is missing, and it ignores every call after
     * the first successful one.
     */
    public static void initialize(Application application, StarkConfig config, String id, SettingsProvider pref) {
        Context context = application.getApplicationContext();

        FacebookAdsInitializer.initialize(context);

        // adapter class names
        List<String> adapters = new ArrayList<>();
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));
        adapters.add(StringDecoder.decryptString(""));

        // The list must be complete before this call, because AdManager3 keeps the reference and
        // later reads it from a background task and from the launch-activity callback.
        AdManager3.initialize(context, application, config, adapters, id, pref);
    }

    public static void initWithContext(Context context) {
        AdManager3.initWithContext(context);
    }

    public static void registerConfigs(CachePoolParameter... configs) {
        AdManager3.registerConfigs(configs);
    }

    public static void flushPending() {
        AdManager3.flushPending();
    }

    public static void unregister(String... tags) {
        AdManager3.unregister(tags);
    }

    /**
     * True only when the registry holds a non-empty sink under the default slot type for this
     * name; it does not require initialization.
     */
    public static boolean hasAdsFor(String slotName) {
        return AdManager3.hasAdapter(slotName);
    }
}
