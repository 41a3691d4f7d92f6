/*
 * Shows an HTML ad in a full-size WebView and drives its impression, click and viewability
 * tracking. show builds the layout once, and later calls only resume the WebView. It loads the
 * stored HTML, installs a JavaScript interface whose callbacks run closeRunnable and
 * reloadRunnable, and starts an AdDisplayListener2 impression tracker. Navigation from the page
 * goes through AdWebViewClient to loadUrl, which uses the flag arrays to pick the external or
 * in-app click path for each ad position and then finishes. The HTML and the two timestamps
 * survive recreation through onSaveInstanceState and onCreate, while finishActivity clears the
 * shared displaying state and stops tracking.
 */
package com.startapp.android.publish.ads.inapp;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.cached.CachedAd;
import com.startapp.android.publish.ads.splash.SplashAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AdClickHelper;
import com.startapp.android.publish.adsCommon.AdDisplayListener2;
import com.startapp.android.publish.adsCommon.AdDisplayState;
import com.startapp.android.publish.adsCommon.ClickSettings;
import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.adsCommon.analytics.Placement;
import com.startapp.android.publish.adsCommon.analytics.AnalyticsSender;
import com.startapp.android.publish.adsCommon.tracking.TimedTrackingParams;
import com.startapp.android.publish.adsCommon.tracking.TrackingParams;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.html.JsInterface;
import com.startapp.android.publish.omsdk.OmSessionFactory;
import com.startapp.common.LocalBroadcaster;
import com.startapp.common.device.Logger2;
import com.startapp.common.device.SystemUtils;

import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;
import unnamed.ViewabilityEvents;
import unnamed.ViewabilitySession;

public class WebAdActivity extends AdActivityBase {
    protected WebView webView;
    protected RelativeLayout rootLayout;
    protected ViewabilitySession viewabilitySession;
    /**
     * Reset at the end of every show; elapsedSeconds measures from it.
     */
    private long loadStartMillis = 0;
    private long currentMillis = 0;
    /**
     * impressionTime and displayTime come from the Intent on first creation and from the saved
     * Bundle afterwards, and are written back in onSaveInstanceState.
     */
    private Long impressionTime;
    private Long displayTime;
    private AdDisplayListener2 impressionTracker;
    /**
     * Starts true; watchTouches sets it false until the next touch. While it is false on a cached
     * ad, page navigations are left to the WebView instead of going to loadUrl.
     */
    private boolean userTouched = true;
    /**
     * Read from the ad HTML when the page is created
     */
    private boolean isCached = false;

    /**
     * Passed to JsInterface for both of its first two callbacks; it sends click tracking for the
     * first template URL and then closes.
     */
    protected Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            sendClickTracking();
            finishActivity();
        }
    };

    /**
     * Marks a touch so navigation goes through loadUrl again, and removes the listener installed
     * by watchTouches.
     */
    protected Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            userTouched = true;
            unwatchTouches(webView);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the timestamps come from the launch Intent. On recreation the HTML and
        // timestamps come from the Bundle, and the saved HTML replaces what the factory looked up.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra(StringDecoder.decryptString(""))) {
                impressionTime = (Long) getIntent().getSerializableExtra(
                        StringDecoder.decryptString(""));
            }
            if (getIntent().hasExtra(StringDecoder.decryptString(""))) {
                displayTime = (Long) getIntent().getSerializableExtra(
                        StringDecoder.decryptString(""));
            }
        } else {
            if (savedInstanceState.containsKey(StringDecoder.decryptString(""))) {
                setAdHtml(savedInstanceState.getString(
                        StringDecoder.decryptString("")));
            }

            if (savedInstanceState.containsKey(StringDecoder.decryptString(""))) {
                impressionTime = (Long) savedInstanceState.getSerializable(
                        StringDecoder.decryptString(""));
            }
            if (savedInstanceState.containsKey(StringDecoder.decryptString(""))) {
                displayTime = (Long) savedInstanceState.getSerializable(
                        StringDecoder.decryptString(""));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only non-null values are stored, which matches the containsKey checks in onCreate.
        if (getAdHtml() != null) {
            savedInstanceState.putString(
                    StringDecoder.decryptString(""),
                    getAdHtml());
        }

        if (impressionTime != null) {
            savedInstanceState.putLong(
                    StringDecoder.decryptString(""),
                    impressionTime);
        }
        if (displayTime != null) {
            savedInstanceState.putLong(
                    StringDecoder.decryptString(""),
                    displayTime);
        }
    }

    @Override
    public void show() {
        // Close right away when the cached ad has expired
        if (isCacheExpired()) {
            Logger2.logWithTag(StringDecoder.decryptString(""),
                    3, StringDecoder.decryptString(""));
            finishActivity();
            return;
        }
        // Mark an ad as being displayed
        AdDisplayState.getInstance().setDisplaying(true);
        // Created once per instance, so showing again reuses the same tracker and only restarts
        // it.
        if (impressionTracker == null) {
            impressionTracker = new AdDisplayListener2(getActivity(), getPackageNames(),
                    createSimpleParams(), getImpressionDelayMillis());
        }
        // The WebView is created once; afterwards it is only resumed
        if (webView == null) {
            // Create the RelativeLayout to host everything
            rootLayout = new RelativeLayout(getActivity());
            rootLayout.setContentDescription(StringDecoder.decryptString(""));
            rootLayout.setId(1475346432);
            getActivity().setContentView(rootLayout);

            try {
                // Create the WebView and show the HTML
                webView = new WebView(getActivity().getApplicationContext());
                // Black background
                webView.setBackgroundColor(-16777216);
                getActivity().getWindow().getDecorView()
                        .findViewById(android.R.id.content).setBackgroundColor(7829367);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                // Enable JavaScript in the WebView
                webView.getSettings().setJavaScriptEnabled(true);

                // Enable media auto play
                SystemUtils.allowMediaAutoPlay(webView);

                // closeRequested must be set through markCloseRequested before this first show; it
                // changes the WebView layer type with a null paint.
                if (closeRequested) {
                    SystemUtils.setWebViewLayerType(webView, (Paint) null);
                }

                /* Disable long press (disables context menu) */
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                webView.setLongClickable(false);

                // Add the JavascriptInterface
                webView.addJavascriptInterface(createJsInterface(), StringDecoder.decryptString(""));

                // watchTouches runs before the HTML is loaded, so userTouched is already false
                // when the page can first navigate.
                startImpressionTracking();
                watchTouches(webView);

                DeviceUtils.loadHtml(getActivity(), webView, getAdHtml());

                // isCached is true only when the value read from the HTML equals a fixed marker.
                // It turns off ad-index parsing in hasAdIndex and blocks untouched navigation in
                // shouldOverrideUrlLoading.
                isCached = StringDecoder.decryptString("").equals(
                        DeviceUtils.getValueFromHtml(getAdHtml(), StringDecoder.decryptString(""), StringDecoder.decryptString("")));
                // Set a Web Client
                setWebClients();

                // Add the webView to the root layout
                RelativeLayout.LayoutParams rotationParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                rootLayout.addView(webView, rotationParams);

                // Added after the WebView, so the RelativeLayout draws it above the ad.
                attachAdInformation(rootLayout);

            } catch (Exception e) {
                // Report the failure
                AnalyticsSender.sendAnalytics(getActivity(),
                        Placement.ERROR,
                        StringDecoder.decryptString(""),
                        e.getMessage(),
                        "");
                finishActivity();
            }
        } else {
            // Later show calls only resume the existing WebView and restart the same tracker.
            SystemUtils.resumeWebView(webView);
            impressionTracker.startTracking();
        }
        // Start of the display time measurement
        loadStartMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The viewability session is finished before the WebView it observes is destroyed.
        if (viewabilitySession != null) {
            viewabilitySession.finish();
            viewabilitySession = null;
        }
        DeviceUtils.destroyWebView(webView, 1000);
    }

    protected void setWebClients() {
        webView.setWebViewClient(new AdWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * @return true if the ad is a cached ad whose cache time has passed
     */
    private boolean isCacheExpired() {
        // Only CachedAd instances can expire; any other ad, including null, counts as not expired.
        if (getAd() instanceof CachedAd) {
            return ((CachedAd) getAd()).hasAdCacheTtlPassed();
        }
        return false;
    }

    protected JsInterface createJsInterface() {
        // isFlagEnabled(0) passes the first position's enabled flag, which is true when
        // enabledFlags is too short.
        return new JsInterface(getActivity(), closeRunnable,
                closeRunnable, reloadRunnable, createTrackingParams(),
                isFlagEnabled(0));
    }

    protected void startImpressionTracking() {
        impressionTracker.startTracking();
    }

    /**
     * @param webView
     */
    public void watchTouches(WebView webView) {
        // The listener returns true only for ACTION_MOVE, so move events are consumed and never
        // reach the WebView, while taps pass through. The listener stays until unwatchTouches
        // removes it.
        userTouched = false;
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userTouched = true;
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    public void unwatchTouches(WebView webView) {
        if (webView != null) {
            webView.setOnTouchListener(null);
        }
    }

    protected void setupOmsdk(View friendItem) {
        // Creates a session only while none exists, and if the factory returns null a later page
        // load tries again. The ad information view and the optional friendItem are added as
        // obstructions before the WebView is registered and the impression is reported.
        if (MetaData.getInstance().isOmsdkEnabled() && viewabilitySession == null) {
            viewabilitySession = OmSessionFactory.createSession(webView);
            if (viewabilitySession != null && webView != null) {
                if (adInformationView != null) {
                    View adInformationView = this.adInformationView.getView();
                    if (adInformationView != null) {
                        viewabilitySession.addObstruction(adInformationView);
                    }
                }
                if (friendItem != null) {
                    viewabilitySession.addObstruction(friendItem);
                }
                viewabilitySession.registerAdView(webView);
                viewabilitySession.start();
                ViewabilityEvents.forSession(viewabilitySession).reportImpression();
            }

        }
    }

    public void evaluateJs(String script, Object... arguments) {
        DeviceUtils.callJavascript(webView, script, arguments);
    }

    private boolean isSplashAdActive(Ad ad) {
        // Combines a feature check with the ad type; loadUrl uses it to ignore useChrome for
        // splash ads.
        return DeviceUtils.isFeatureEnabled(8L) &&
                (ad instanceof SplashAd);
    }

    /**
     * Opens the url either in the browser or through the in-app flow.
     *
     * @param url
     * @return false if the url could not be processed
     */
    protected boolean loadUrl(String url, boolean isFromManualRedirect) {
        // Every routed click first stops the impression tracker, passing true.
        impressionTracker.stopTracking(true);

        Ad ad = getAd();
        // useChrome forces the in-app path, except when isSplashAdActive holds for the current ad.
        boolean useChrome = AdClickHelper.shouldUseChrome(getActivity().getApplicationContext(), placement)
                && !isSplashAdActive(ad);
        // Example: on a non-cached ad whose URL carries an index, index 2 with flags {true, false,
        // true} and useChrome false takes the external browser path. An index past the flags array
        // throws, is caught, and returns false, so the WebView loads the URL itself.
        if (hasAdIndex(url)) {
            try {
                int indexAdapter = AdClickHelper.getAdIndex(url);
                if (getFlags()[indexAdapter] && !useChrome) {
                    Logger2.log(6, StringDecoder.decryptString(""));
                    openInBrowser(url, indexAdapter, isFromManualRedirect);
                } else {
                    Logger2.log(6, StringDecoder.decryptString(""));
                    openInAppBrowser(url, indexAdapter, isFromManualRedirect);
                }
            } catch (Exception e) {
                Logger2.log(6, StringDecoder.decryptString(""));
                return false;
            }
        } else {
            // Without an index in the URL, position 0 decides the path and supplies the click
            // URLs.
            if (getFlags()[0] && !useChrome) {
                Logger2.log(6, StringDecoder.decryptString(""));
                openInBrowser(url, 0, isFromManualRedirect);
            } else {
                Logger2.log(6, StringDecoder.decryptString(""));
                openInAppBrowser(url, 0, isFromManualRedirect);
            }
        }

        return true;
    }

    protected boolean hasAdIndex(String url) {
        // Cached ads never parse an index from the URL, so their clicks always use position 0.
        return !isCached && url.contains(StringDecoder.decryptString(""));
    }

    protected void sendClickTracking() {
        // Only the first template URL is used, and only when it is present and non-null.
        if (getTemplateUrls() != null && getTemplateUrls().length > 0 &&
                getTemplateUrls()[0] != null) {
            AdClickHelper.sendTracking(getActivity(),
                    getTemplateUrls()[0], createTrackingParams());
        }
    }

    private void openInBrowser(String url, int index, boolean isFromManualRedirect) {
        // Click and impression URLs are looked up by position and become null when the arrays are
        // shorter. The final Runnable finishes the ad when AdClickHelper runs it.
        AdClickHelper.handleClick(getActivity(), url,
                index < getClickUrls().length ? getClickUrls()[index] : null,
                index < getImpressionUrls().length ? getImpressionUrls()[index] : null,
                createTrackingParams(),
                ClickSettings.getInstance().getRedirectTimeout(),
                ClickSettings.getInstance().getRedirectDelay(),
                isFlagEnabled(index),
                getBooleanFlag(index),
                isFromManualRedirect,
                new Runnable() {
                    @Override
                    public void run() {
                        finishActivity();
                    }
                });
    }

    private void openInAppBrowser(String url, int index, boolean isFromManualRedirect) {
        // A local broadcast goes out before the click URL is opened, and the ad is finished right
        // after the call instead of waiting for a callback.
        Intent intent = new Intent(StringDecoder.decryptString(""));
        LocalBroadcaster.getInstance(getActivity()).sendBroadcast(intent);
        // Recomputed here without the splash exception; when true, it turns off the enabled flag
        // passed to openClickUrl.
        boolean useChrome = AdClickHelper.shouldUseChrome(getActivity().getApplicationContext(), placement);
        AdClickHelper.openClickUrl(getActivity(), url,
                index < getClickUrls().length ? getClickUrls()[index] : null,
                createTrackingParams(),
                isFlagEnabled(index) && !useChrome,
                isFromManualRedirect);
        finishActivity();
    }

    @Override
    public void finishActivity() {
        // Beyond the base close, this clears the shared displaying state, stops tracking with
        // false and pauses the WebView on the UI thread.
        super.finishActivity();
        // Mark that no ad is displayed any more
        AdDisplayState.getInstance().setDisplaying(false);
        if (impressionTracker != null) {
            impressionTracker.stopTracking(false);
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    SystemUtils.pauseWebView(webView);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pausing only pauses tracking, the info view and the WebView; the ad closes here only
        // when the tag equals one fixed value.
        if (impressionTracker != null) {
            impressionTracker.pauseTracking();
        }

        if (adInformationView != null && adInformationView.isShown()) {
            adInformationView.dismiss();
        }

        if (webView != null) {
            SystemUtils.pauseWebView(webView);
        }

        if (getTag().equals(StringDecoder.decryptString(""))) {
            finishActivity();
        }
    }

    protected TrackingParams createTrackingParams() {
        // Each call reads the clock, so the elapsed time reflects the moment the tracking event is
        // built.
        return new TimedTrackingParams(elapsedSeconds(), getSessionId());
    }

    protected TrackingParams createSimpleParams() {
        return new TrackingParams(getSessionId());
    }

    protected String elapsedSeconds() {
        currentMillis = System.currentTimeMillis();
        // Example: loadStartMillis 1000 and a current time of 3500 give "2.5". Before show sets
        // loadStartMillis it is 0, so the result is the full epoch time in seconds.
        double elapsedDoubleSeconds = currentMillis - loadStartMillis;
        return String.valueOf(elapsedDoubleSeconds / 1000.0);
    }

    @Override
    public boolean onBackPressed() {
        // Send click tracking because we will close the webview
        sendClickTracking();
        AdDisplayState.getInstance().setDisplaying(false);   // Mark that no ad is displayed any more
        impressionTracker.stopTracking(false);
        // Returning false leaves the back press for the host to handle after tracking is sent and
        // stopped.
        return false;
    }

    /**
     * Routes the page's load and navigation events back into the enclosing controller.
     */
    class AdWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // After load, the subclass hook runs first, then two JavaScript calls (the first with
            // the tag), then viewability setup with no extra obstruction.
            onWebPageLoaded(view);
            evaluateJs(StringDecoder.decryptString(""), getTag());
            evaluateJs(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            setupOmsdk(null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.log(2, StringDecoder.decryptString("") + url + StringDecoder.decryptString(""));
            // Returning false lets the WebView load the URL itself; this happens for a cached ad
            // until the user touches, and whenever loadUrl fails.
            if (isCached && !userTouched) {
                return false;
            }
            return loadUrl(url, false);
        }
    }

    protected long getImpressionDelayMillis() {
        // Example: displayDelay 3 gives 3000 ms; without it, the metadata delay in seconds is
        // converted the same way.
        if (getDisplayDelay() != null) {
            return TimeUnit.SECONDS.toMillis(getDisplayDelay());
        }
        return TimeUnit.SECONDS.toMillis(
                MetaData.getInstance().getIABDisplayImpressionDelayInSeconds());
    }

    /**
     * Hook for subclasses, called from onPageFinished before the JavaScript calls and viewability
     * setup.
     */
    protected void onWebPageLoaded(WebView webView) {}
}
