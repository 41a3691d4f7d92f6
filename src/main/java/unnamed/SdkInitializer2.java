/*
 * Runs setup once per process. The first initialize call stores the application in
 * AppContextHolder and hands it, with the config provider class, to CommandDispatcher; later calls
 * return at once.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkInitializer2 {

    public static final String KEY = StringDecoder.decryptString("");
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize(Application application, Class<? extends ConfigProvider> configProviderClass) {
        // getAndSet flips the flag atomically, so only one of several concurrent callers proceeds.
        // The flag is set before setup runs, so isInitialized can report true while setup is still
        // in progress.
        if (initialized.getAndSet(true)) {
            return;
        }
        AppContextHolder.init(application);
        CommandDispatcher.init(application, configProviderClass);
    }

    @Deprecated
    public static void onLegacyInit() {
    }

    public static boolean isInitialized() {
        return initialized.get();
    }
}
