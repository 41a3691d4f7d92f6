/*
 * Mediation adapter for StartApp interstitials. It starts up the same way as the banner adapter:
 * init posts message 1 to a main-thread handler that reads the app id from metadata and calls
 * StartAppSDK.init. load creates a StartAppInterstitialLoader and executes it. startRequest sets
 * consent, creates a StartAppAd and reports success or LOAD_FAILED from the load callbacks. canRun
 * reports readiness, prepare posts showAd to the main thread, and AdDisplayListener2 forwards
 * hidden, displayed and clicked events to the task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

@SuppressLint("LongLogTag")
public class StartAppInterstitialAdapter extends MediationAdapter {
    private static final String tag = StringDecoder.decryptString("");
    /**
     * Evaluated once at class load, using the provider name AdManager3 reports then, or the
     * BaseSettings fallback.
     */
    private static final String prefsKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    private Context context;
    /**
     * Main-looper handler so that StartAppSDK.init runs on the main thread; metadata or init
     * failures are swallowed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        String appId = MetadataReader.getValue(context, prefsKey).toString();
                        StartAppSDK.init(context, appId, false);
                    } catch (Throwable t) {
                    }
                    break;
            }
        }
    };
    private StartAppInterstitialLoader adLoader;

    @Override
    public final void load(Context context, AdConfig2 requests, AdCallback2 listener) {
        // The casts require a LoadParams and a LoadListener; the new loader replaces any earlier
        // one.
        this.adLoader = new StartAppInterstitialLoader(context, (LoadParams) requests, (LoadListener) listener);
        adLoader.execute();
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        this.context = context;
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public final String getSdkName() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final String getSdkVersion() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final boolean isAvailable() {
        try {
            // A failed lookup of any kind returns false, which makes AdManager3 skip this adapter.
            Class clz = Class.forName(StringDecoder.decryptString(""));
            return clz != null;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * StartAppLoaderTask
     */
    final static class StartAppInterstitialLoader extends LoadTask<StartAppInterstitialLoader> {

        private Handler handler = new Handler(Looper.getMainLooper());
        private Context context;
        StartAppAd startAppAd;

        public StartAppInterstitialLoader(Context context, LoadParams param, LoadListener listener) {
            super(context, param, listener);
            this.context = context;
        }

        @Override
        public final void startRequest() {
            // Consent is set with the current time before each interstitial request.
            StartAppSDK.setUserConsent(context, StringDecoder.decryptString(""), System.currentTimeMillis(), AdPrivacyUtils.isConsentGiven());
            startAppAd = new StartAppAd(context);

            startAppAd.loadAd(new AdEventListener() {
                @Override
                public final void onReceiveAd(Ad ad) {
                    // Success carries no ad object; the loaded ad stays in startAppAd until
                    // prepare shows it.
                    finishSuccess();
                }

                @Override
                public final void onFailedToReceiveAd(Ad ad) {
                    fail(AdError2.LOAD_FAILED);
                }
            });
        }


        @Override
        public final boolean canRun() {
            // False before startRequest has created the ad, and false until the SDK reports it
            // ready.
            return (startAppAd != null) ? startAppAd.isReady() : false;
        }

        @Override
        public final void prepare() {
            try {
                // Showing is posted to the main looper, and readiness is checked again inside
                // because it can change between posting and running.
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (startAppAd != null && startAppAd.isReady()) {
                            // Passes the inherited ticket along with a display listener that
                            // relays events back to this task.
                            startAppAd.showAd(ticket, new AdDisplayListener2());
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onCancel() {
        }

        @Override
        public final LoadTask copy() {
            // Returns this instance, so every copy shares the same StartAppAd and its readiness.
            return this;
        }

        final class AdDisplayListener2 implements AdDisplayListener {

            @Override
            public final void adHidden(Ad ad) {
                onHidden();
            }

            @Override
            public final void adDisplayed(Ad ad) {
                onDisplayed();
            }

            @Override
            public final void adClicked(Ad ad) {
                onClicked();
            }

            /**
             * A failed display forwards no event to the task.
             */
            @Override
            public final void adNotDisplayed(Ad ad) {

            }
        }
    }
}
