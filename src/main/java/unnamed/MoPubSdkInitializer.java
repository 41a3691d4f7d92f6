/*
 * Process-wide wrapper around MoPub SDK initialization that is also an Observable. initialize()
 * starts the SDK with the given ad unit. When MoPub reports completion, a delayed task on the main
 * thread sets the static sdkReady flag and notifies every registered observer. The native and
 * rewarded loaders observe this to learn when they may request ads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.Observable;

public class MoPubSdkInitializer extends Observable {

    private static MoPubSdkInitializer instance;
    public static final String SDK_KEY = StringDecoder.decryptString("");
    /**
     * Once set to true, it is never reset in this class.
     */
    public static boolean sdkReady = false;
    /**
     * Bound to the main looper, so the delayed notification runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private MoPubSdkInitializer() {

    }

    /**
     * Creates the single instance lazily; the null check is repeated inside the lock so that two
     * racing callers create only one.
     */
    public static MoPubSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (MoPubSdkInitializer.class) {
                if (instance == null) {
                    instance = new MoPubSdkInitializer();
                }
            }
        }
        return instance;
    }

    public final void initialize(Context context, String adUnit) {

        // A null or empty ad unit returns without initializing, so this call never leads to an
        // observer notification.
        if ( TextUtils.isEmpty(adUnit)) {
            return;
        }

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnit).build();

        MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public final void onInitializationFinished() {
                // Observers are told one second after the SDK reports it is ready
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        sdkReady = true;
                        // Without setChanged, Observable.notifyObservers does nothing.
                        setChanged();
                        notifyObservers();
                    }
                }, 1000L);
            }
        });
    }
}
