/*
 * Splash screen that waits for interstitial ads and then closes, with its timing driven by
 * SplashHandler messages. onCreate reports a conversion and, depending on the ad mode, close
 * events, then resets the shared InterstitialController flags, registers itself as the
 * controller's fullscreen host and prepares InterstitialManager. When ads are enabled and the
 * network is connected, it prefetches ads and schedules a countdown tick, a wait-over message and
 * an overall timeout; otherwise it sends the ads-unavailable message after one second. The handler
 * gets the host back through the controller and finishes it, while showAd, setAd and dismissAd let
 * the ad side cancel the wait, store a cancelable and run the config's error handler at most once.
 */
package defPackage;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import unnamed.AdConstants;
import unnamed.AdLoader2;
import unnamed.AdPrefetcher;
import unnamed.AdRequestConfig;
import unnamed.R;
import unnamed.AdSettings2;
import unnamed.AdType;
import unnamed.Cancelable;
import unnamed.CompatBaseActivity;
import unnamed.ConversionReporter;
import unnamed.FullscreenHost;
import unnamed.InterstitialController;
import unnamed.InterstitialManager;
import unnamed.NetworkInfo2;
import unnamed.SplashExitHelper;
import unnamed.StringDecoder;

public class SplashActivity2 extends CompatBaseActivity implements FullscreenHost {

    public static final String LAUNCH_TAG = StringDecoder.decryptString("");
    private static final String CHANNEL_KEY = StringDecoder.decryptString("");
    /**
     * Built in onCreate from the application context; onDestroy clears all its messages so none
     * fire after the activity is gone.
     */
    private Handler splashHandler;
    /**
     * Set through setAd; onBackPressed acts only while it is present and not cancelled.
     */
    private Cancelable pendingDialog;
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_splash_main);
        getWindow().getDecorView().setSystemUiVisibility(1540);
        appContext = getApplicationContext();
        AdRequestConfig config = AdLoader2.getConfig();
        ConversionReporter.reportConversion(CHANNEL_KEY);
        AdSettings2 settings = AdSettings2.getInstance(appContext);
        AdType type = settings.getMode();
        // In DEFAULT mode a close is reported for each decoded string that contains the pool order
        // token, so zero, one or two reports; the other two named modes always report two.
        switch (type) {
            case DEFAULT:
                String token = settings.getPoolOrder();
                String decryptString = StringDecoder.decryptString("");
                if (decryptString.contains(token)) {
                    StringDecoder.decryptString("");
                    StringDecoder.decryptString("");
                    AdConstants.reportClose();
                }
                decryptString = StringDecoder.decryptString("");
                if (decryptString.contains(token)) {
                    StringDecoder.decryptString("");
                    StringDecoder.decryptString("");
                    AdConstants.reportClose();
                }
                break;
            case KEYWORD_ORDER:
            case FALLBACK_FIRST:
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                AdConstants.reportClose();
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                AdConstants.reportClose();
                break;
            default:
                break;
        }
        this.splashHandler = new SplashHandler(getApplicationContext());
        InterstitialController interstitialController = InterstitialController.getInstance(this.appContext);
        // The controller is a shared singleton, so flags left over from an earlier splash are
        // cleared before any message can read them.
        interstitialController.showingAd = false;
        interstitialController.adPending = false;
        interstitialController.fallbackStarted = false;
        interstitialController.rewardGranted = false;
        interstitialController.appAdClosed = false;
        interstitialController.adDismissed = false;
        interstitialController.fragmentActive = false;
        // Held weakly so the controller does not keep this activity alive; the handler gets it
        // back through getAdActivity and checks it for null in most cases.
        InterstitialController.getInstance(getApplicationContext()).adRef = new WeakReference<>(this);
        InterstitialManager.getInstance().fragmentManager = getSupportFragmentManager();
        InterstitialManager.getInstance().prepare();
        long timeout = 0;
        if (AdLoader2.isEnabled(appContext) && NetworkInfo2.isConnected(appContext)) {
            new AdPrefetcher();
            // prefetchAll returns a wait in milliseconds; only a positive value schedules the
            // wait-over message.
            long maxWait = AdPrefetcher.prefetchAll(getApplicationContext());
            if (maxWait > 0) {
                this.splashHandler.sendEmptyMessageDelayed(1, maxWait);
            }
            Message msg = Message.obtain();
            msg.what = 0;
            // The tick carries the wait in whole seconds, truncated: 4500 ms gives arg1 4, and
            // anything under 1000 gives 0, which the handler treats as time up.
            msg.arg1 = (int) (maxWait / 1000);
            this.splashHandler.sendMessageDelayed(msg, 1000);
            if (config != null) {
                timeout = config.timeoutMillis;
            }
            // The overall timeout uses the larger of the prefetch wait and the config timeout,
            // plus the show interval; with maxWait 3000, timeout 5000 and an interval of 2000,
            // message 3 fires after 7000 ms.
            long adTimeout = Math.max(maxWait, timeout);
            Message timeoutMsg = Message.obtain();
            timeoutMsg.what = 3;
            this.splashHandler.sendMessageDelayed(timeoutMsg, adTimeout + AdSettings2.getInstance(appContext).getShowIntervalMs());
            return;
        }
        // Without ads or network, only message 2 is sent, one second later.
        this.splashHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    public final void dismissAd() {
        // Cleared on every call, even when no error handler runs.
        InterstitialController.getInstance(appContext).rewardGranted = false;
        AdRequestConfig config = AdLoader2.getConfig();
        boolean appAdClosed = InterstitialController.getInstance(appContext).appAdClosed;
        // appAdClosed is set after the handler returns and reset in onCreate, so the handler runs
        // once per splash; if it throws, the flag stays false and the exception is dropped.
        if (config != null && config.errorHandler != null) {
            if (!appAdClosed) {
                try {
                    config.errorHandler.onAction();
                    InterstitialController.getInstance(appContext).appAdClosed = true;
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Cancelable cancelable = this.pendingDialog;
        // Back does nothing unless a pending cancelable is still live; SplashExitHelper then
        // handles the exit in place of the default back handling.
        if (cancelable != null && !cancelable.isCancelled()) {
            SplashExitHelper.finishSplash(this.appContext);
        }
    }

    @Override
    public final void showAd() {
        // Cancels only the wait-over message; the countdown tick and the overall timeout stay
        // scheduled.
        this.splashHandler.removeMessages(1);
    }

    @Override
    public final void setAd(Cancelable cancelable) {
        this.pendingDialog = cancelable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reapplies a visibility flag value that differs from the one set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(6);
    }

    // 0: countdown tick, 1: wait time over, 2: ads unavailable, 3: overall timeout
    static final class SplashHandler extends Handler {

        private Context context;

        public SplashHandler(Context applicationContext) {
            this.context = applicationContext;
        }

        @Override
        public final void handleMessage(Message message) {
            // Each message reads the shared controller and its current host again.
            InterstitialController interstitialController = InterstitialController.getInstance(this.context);
            FullscreenHost slotRef = interstitialController.getAdActivity();
            int msgWhat = message.what;
            switch (msgWhat) {
                case 0:
                    // showAd(false) returns whether an ad opened; in DEFAULT mode an open ad also
                    // sets rewardGranted, which dismissAd later clears.
                    boolean isOpen = interstitialController.showAd(false);
                    AdType type = AdSettings2.getInstance(this.context).getMode();
                    if (type == AdType.DEFAULT && isOpen) {
                        interstitialController.rewardGranted = true;
                    }
                    // arg1 is turned back into milliseconds; at 0, modes other than DEFAULT hand
                    // over to message 1 at once, while DEFAULT with no open ad dismisses and
                    // finishes the host, and a positive value does nothing.
                    long remaining = message.arg1 * 1000L;
                    if (remaining <= 0 && type != AdType.DEFAULT) {
                        sendEmptyMessage(1);
                        return;
                    }
                    if (!isOpen && remaining <= 0) {
                        slotRef.dismissAd();
                        slotRef.finish();
                        return;
                    }
                    break;
                case 1:
                    InterstitialManager manager = InterstitialManager.getInstance();
                    Fragment activePage = manager.fragmentManager.findFragmentById(R.id.parent);
                    // The wait-over step backs off and only logs while a fragment other than the
                    // manager's current page fills the parent container or an ad is already
                    // showing.
                    if ((activePage != null && activePage != manager.currentPage) || interstitialController.showingAd) {
                        Log.d(StringDecoder.decryptString(""),
                                StringDecoder.decryptString(""));
                        return;
                    }
                    // If showAd(true) shows nothing, any pending ad is shown and the host
                    // finishes; a shown ad leaves the host open.
                    if (!interstitialController.showAd(true) && slotRef != null) {
                        interstitialController.showPendingAd();
                        slotRef.finish();
                        return;
                    }
                    break;
                case 2:
                    // With ads unavailable, whatever ad the controller has pending is shown before
                    // the splash closes.
                    if (slotRef != null) {
                        interstitialController.showPendingAd();
                        slotRef.finish();
                        return;
                    }
                    break;
                case 3:
                    // The timeout finishes the host only when no ad or fragment is active and it
                    // is not already finishing, leaving a running ad undisturbed.
                    if (!interstitialController.showingAd && !interstitialController.fragmentActive && slotRef != null && !slotRef.isFinishing()) {
                        slotRef.finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
