/*
 * Process-wide singleton that chooses which pool to show from and tracks display state in public
 * flags. showAd branches on the settings mode: KEYWORD_ORDER walks the pool-order keywords,
 * FALLBACK_FIRST tries the native path before the cached path, and CACHE_FIRST does the reverse.
 * showFromCache pops a reward ad, attaches a listener and shows it; showWithFallback only checks
 * the native queue sizes and leaves display to InterstitialManager according to the playback
 * policy. The host activity is held weakly in adRef, and both closeAd and showPendingAd end in
 * notifyAdClosed, which fires the config's handler only while appAdClosed is false.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class InterstitialController {
    public static final String primaryKey = StringDecoder.decryptString("");
    public static final String primaryKeyB = StringDecoder.decryptString("");
    public static final String altKey = StringDecoder.decryptString("");
    public static final String altKeyB = StringDecoder.decryptString("");
    public static final String fallbackKey = StringDecoder.decryptString("");
    /**
     * Keeps the context from the first getInstance call; later contexts are ignored.
     */
    private static InterstitialController instance;
    public boolean showingAd = false;
    public boolean fragmentActive = false;
    private Context appContext;
    private Handler mainHandler;
    public WeakReference<FullscreenHost> adRef;
    public boolean appAdClosed;
    public boolean fallbackStarted;
    public boolean rewardGranted;
    public boolean adDismissed;
    public boolean adPending;

    private InterstitialController(Context context) {
        this.appContext = context;
        // A no-argument Handler binds to the looper of the thread that creates the singleton, so
        // that thread needs a looper.
        mainHandler = new Handler();
    }

    public static InterstitialController getInstance(Context context) {
        if (instance == null) {
            synchronized (InterstitialController.class) {
                if (instance == null) {
                    instance = new InterstitialController(context);
                }
            }
        }
        return instance;
    }

    public final boolean showAd(boolean fullscreen) {
        AdSettings2 settings = AdSettings2.getInstance(appContext);
        boolean nativePoolEnabled = settings.isNativePoolEnabled();
        boolean interstitialPoolEnabled = settings.isInterstitialPoolEnabled();
        AdType preferredDisplayType = settings.getMode();
        switch (preferredDisplayType) {
            case KEYWORD_ORDER: {
                // Returns true at once, without showing anything, once a reward is recorded.
                if (rewardGranted) return true;
                boolean displayResult = false;
                // Each keyword is checked against the native keys, if native is enabled, then
                // against the cached keys, if that pool is enabled; the first success ends the
                // walk.
                String[] targetKeywords = settings.getPoolOrder().split(StringDecoder.decryptString(""));

                for (String targetKeyword : targetKeywords) {
                    if (nativePoolEnabled) {
                        if (targetKeyword.equals(primaryKeyB)) {
                            // primaryKeyB uses only the first native queue; fallbackKey skips it
                            // and allows only the second.
                            displayResult = showWithFallback(false, false);
                        } else if (targetKeyword.equals(fallbackKey)) {
                            displayResult = showWithFallback(true, true);
                        }
                    }
                    if (displayResult) {
                        break;
                    }
                    if (interstitialPoolEnabled) {
                        if (targetKeyword.equals(altKey)) {
                            // altKey pops only the third queue; altKeyB skips it and uses the
                            // fourth.
                            displayResult = showFromCache(false, false);
                        } else if (targetKeyword.equals(altKeyB)) {
                            displayResult = showFromCache(true, true);
                        }
                    }
                    if (displayResult) {
                        break;
                    }
                }
                return displayResult;
            }
            case FALLBACK_FIRST: {
                // Fullscreen tries native first and falls back to the cached pool; otherwise only
                // native is tried, and with native disabled control reaches break and returns
                // false.
                if (fullscreen) {
                    boolean result = false;
                    if (nativePoolEnabled) {
                        result = showWithFallback(fullscreen, false);
                    }
                    if (interstitialPoolEnabled && !result) {
                        result = showFromCache(fullscreen, false);
                    }
                    return result;
                } else {
                    if (nativePoolEnabled) {
                        return showWithFallback(fullscreen, false);
                    }
                }
                break;
            }
            case CACHE_FIRST: {
                // Mirror of FALLBACK_FIRST: the cached pool first, native as the fullscreen
                // fallback, and a non-fullscreen request uses only the cached pool.
                if (fullscreen) {
                    boolean result = false;
                    if (interstitialPoolEnabled) {
                        result = showFromCache(fullscreen, false);
                    }
                    if (nativePoolEnabled && !result) {
                        result = showWithFallback(fullscreen, false);
                    }
                    return result;
                } else {
                    if (interstitialPoolEnabled) {
                        return showFromCache(fullscreen, false);
                    }
                }
                break;
            }
            default:
                return false;
        }
        return false;
    }

    public final void closeAd() {
        // Finishes the host before dismissing its ad, then notifies even when no host is held.
        if (adRef != null && adRef.get() != null) {
            FullscreenHost activityRef = adRef.get();
            activityRef.finish();
            activityRef.dismissAd();
        }
        notifyAdClosed();
    }

    private void notifyAdClosed() {
        // appAdClosed is set only after onAction returns normally, so a handler that throws is
        // called again on the next close.
        if (appAdClosed) return;

        AdRequestConfig adRequestConfig = AdLoader2.getConfig();
        if (adRequestConfig == null || adRequestConfig.errorHandler == null) return;
        try {
            adRequestConfig.errorHandler.onAction();
            InterstitialController.getInstance(appContext).appAdClosed = true;
        } catch (Exception ignore) {
        }
    }

    public final void showPendingAd() {
        FullscreenHost fullscreenActivity = getAdActivity();
        // adPending lets dismissAd run once per host; the close notification still runs on every
        // call under its own guard.
        if (fullscreenActivity != null && !adPending) {
            adPending = true;
            fullscreenActivity.dismissAd();
        }
        notifyAdClosed();
    }

    public final boolean showFromCache(boolean fullscreen, boolean useAlternative) {
        // onImpression sets adDismissed, so after one impression this path always returns false;
        // nothing here resets it.
        if (adDismissed) return false;


        AdPoolRegistry adPoolRegistry = AdPoolRegistry.getInstance();
        InterstitialQueue primaryQueue = adPoolRegistry.getThirdQueue();
        RewardAdData interstitialAdData = null;
        // The third queue is used only when it has ads and no alternative was asked for; the
        // fourth only for fullscreen. Example: fullscreen true, useAlternative true skips the
        // third and pops the fourth.
        if (primaryQueue.size() > 0 && false == useAlternative) {
            interstitialAdData = primaryQueue.pop();
        }
        if (interstitialAdData == null && fullscreen) {
            InterstitialQueue fallbackQueue = adPoolRegistry.getFourthQueue();
            interstitialAdData = fallbackQueue.pop();
        }
        if (interstitialAdData == null) return false;

        // Calls showAd on the host, if one is registered, before this ad is displayed.
        dismissActivity();

        final AdSettings2 settings = AdSettings2.getInstance(appContext);
        final AdType type = settings.getMode();
        final RewardAdData reward = interstitialAdData;

        RewardAdEvents adStatusListener = new RewardAdEvents() {
            @Override
            public void onClicked() {
                StringDecoder.decryptString("");
                reward.getBody();
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                reward.getTitle();
                reward.getCallToAction();
                AdConstants.reportClick();
            }

            @Override
            public void onImpression() {
                adDismissed = true;

                StringDecoder.decryptString("");
                reward.getBody();
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                StringDecoder.decryptString("");
                reward.getTitle();
                reward.getCallToAction();
                AdConstants.reportShow();
            }

            @Override
            public void onShow() {
                // On this callback, CACHE_FIRST mode gives the native path one try and closes only
                // if it fails; other modes close directly.
                showingAd = false;

                // In cache-first mode, try the other pool before closing.
                if (type == AdType.CACHE_FIRST && settings.isNativePoolEnabled()) {
                    boolean alternativeAdShown = InterstitialController.this.showWithFallback(true, false);
                    if (!alternativeAdShown) {
                        closeAd();
                    }
                } else {
                    closeAd();
                }
            }
        };
        interstitialAdData.listener = adStatusListener;
        // Cache-first mode keeps the host's pending ad until this one is done.
        if (type != AdType.CACHE_FIRST) {
            showPendingAd();
        }
        // Marked before the show call, while showingAd is set only after it returns.
        fallbackStarted = true;
        interstitialAdData.show();
        showingAd = true;
        // A refresh of InterstitialManager is posted 500 ms after showing.
        mainHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        InterstitialManager.getInstance().refresh();
                    }
                },
                500);
        return true;
    }

    public final boolean showWithFallback(boolean fullscreen, boolean useAlternative) {
        AdPoolRegistry adPoolRegistry = AdPoolRegistry.getInstance();
        NativeQueue primaryQueue = adPoolRegistry.getFirstQueue();
        boolean hasAd = false;
        // Only sizes are checked; nothing is popped here, since InterstitialManager handles
        // display.
        if (primaryQueue.size() > 0 && false == useAlternative) hasAd = true;
        if (!hasAd && fullscreen) {
            NativeQueue fallbackQueue = adPoolRegistry.getSecondQueue();
            if (fallbackQueue.size() > 0) hasAd = true;
        }
        if (false == hasAd) return false;
        dismissActivity();
        fallbackStarted = true;
        AdPlaybackMode policy = AdSettings2.getInstance(appContext).getPolicy();
        switch (policy) {
            case FIRST:
                return InterstitialManager.getInstance().showFirst();
            case SECOND:
                return InterstitialManager.getInstance().showSecond();
            // With a policy other than FIRST or SECOND, true is returned without anything being
            // shown here.
            default:
                return true;
        }
    }

    private void dismissActivity() {
        FullscreenHost fullscreenActivity = getAdActivity();
        if (fullscreenActivity != null) fullscreenActivity.showAd();
    }

    public final FullscreenHost getAdActivity() {
        // Null when no host was registered or the weak reference has been cleared.
        if (adRef == null) return null;
        FullscreenHost fullscreenActivity = adRef.get();
        return fullscreenActivity;
    }
}
