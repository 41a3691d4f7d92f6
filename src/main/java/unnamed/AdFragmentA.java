/*
 * Takes one native ad from the shared pools and shows it in the layout that the configured view
 * binder supplies; if no ad is available it finishes the host activity instead. The pool-order
 * setting picks which queue to try first; without it the first queue is tried, then the second.
 * After binding, two main-thread tasks run: one marks the ad ready and reveals the skip control
 * after the retry interval, the other ends the splash after the show interval. A click on the ad
 * cancels the automatic ending, passes control to the controller's pending ad and closes the host.
 * onPause2 clears the controller's active flag and cancels every posted task.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdFragmentA extends BaseAdFragment implements View.OnClickListener {
    public static final String TAG = StringDecoder.decryptString("");
    SkipRunnable skipTask;
    /**
     * Bound to the main looper so the posted tasks can touch views; onPause2 removes everything
     * posted here.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    InterstitialAdData currentAd;
    TextView skipButton;
    Context appContext;
    private View infoView;
    private ImageView mediaImage;
    private TextView bodyView;
    private TextView titleView;
    private TextView ctaView;
    private LinearLayout bottomBar;
    private View iconView;
    private FrameLayout mediaFrame;
    private FrameLayout rootFrame;
    private View rootView;

    @Override
    public final int getLayoutId() {
        // BaseAdFragment.onCreateView inflates this layout and then calls bindViews with the
        // result.
        return AdLoader2.getConfig().viewBinder.getLayoutId();
    }

    @Override
    public final void bindViews(final View adView) {
        appContext = getActivity().getApplicationContext();
        // Null unless the settings mode is KEYWORD_ORDER, which sends selection to the default
        // branch below.
        String[] targetKeywords = getTargetKeywords(appContext);
        if (targetKeywords != null && targetKeywords.length > 0) {
            for (String targetKeyword : targetKeywords) {
                // Each keyword names one queue, and the first pop that yields an ad ends the loop.
                // A keyword that matches neither queue leaves currentAd null, so the next keyword
                // is tried.
                if (targetKeyword.equals(StringDecoder.decryptString(""))) {
                    currentAd = AdPoolRegistry.getInstance().getFirstQueue().pop();
                } else if (targetKeyword.equals(StringDecoder.decryptString(""))) {
                    currentAd = AdPoolRegistry.getInstance().getSecondQueue().pop();
                }
                if (currentAd != null) break;
            }
        } else {
            // With no configured order the first queue wins, and the second is used only when the
            // first yields nothing.
            currentAd = AdPoolRegistry.getInstance().getFirstQueue().pop();
            if (currentAd == null) currentAd = AdPoolRegistry.getInstance().getSecondQueue().pop();
        }
        // Without an ad no views are bound, nothing is scheduled and fragmentActive stays false.
        if (currentAd == null) {
            finishActivity();
            return;
        }
        // Tells the controller an ad fragment is live; onPause2 clears it.
        InterstitialController.getInstance(appContext).fragmentActive = true;

        rootView = adView;

        AdViewBinder viewBinder = AdLoader2.getConfig().viewBinder;
        // The binder decides which view plays each role; the view it returns as the title view
        // acts as the skip control here.
        skipButton = viewBinder.getTitleView(rootView);
        bodyView = viewBinder.getBodyView(rootView);
        mediaImage = viewBinder.getIconView(rootView);
        infoView = viewBinder.getMediaView(rootView);
        bottomBar = viewBinder.getActionContainer(rootView);

        iconView = viewBinder.getCtaView(rootView);
        mediaFrame = viewBinder.getFrameContainer(rootView);
        rootFrame = viewBinder.getPrimaryFrame(rootView);
        titleView = viewBinder.getAdvertiserView(rootView);
        ctaView = viewBinder.getPriceView(rootView);

        skipButton.setOnClickListener(this);
        FrameLayout mediaFrame = this.mediaFrame;
        // The cast requires the frame container's parent to be a FrameLayout.
        FrameLayout.LayoutParams mediaParams = (FrameLayout.LayoutParams) mediaFrame.getLayoutParams();
        mediaParams.width = ScreenUtils.getScreenWidth(appContext);
        // Height follows a 1.9 width-to-height ratio, truncated to int; for a screen 1080 px wide
        // it is 1080 / 1.9 = 568.4, so 568 px.
        mediaParams.height = (int) (ScreenUtils.getScreenWidth(appContext) / 1.9);
        mediaFrame.setLayoutParams(mediaParams);

        long playbackSpan = AdSettings2.getInstance(appContext).getShowIntervalMs();
        // Until this task runs, adReady stays false, so isCancelled reports true and the skip
        // control keeps its layout visibility.
        handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                adReady = true;
                                skipButton.setVisibility(View.VISIBLE);
                            }
                        },
                        AdSettings2.getInstance(appContext).getRetryIntervalMs());
        skipTask = new SkipRunnable();
        // Ends the splash automatically once the show interval passes, unless onClicked or
        // onPause2 removes the task first.
        handler.postDelayed(skipTask, playbackSpan);

        LinearLayout actions = bottomBar;
        if (actions != null) actions.setVisibility(View.GONE);
        // Always true here, since a null ad returned above.
        if (currentAd != null) {
            // Each of the three text views is shown only when its value is non-empty and is
            // otherwise removed from the layout with GONE.
            if (!TextUtils.isEmpty(currentAd.getImageUrl())) {
                titleView.setText(currentAd.getImageUrl());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(currentAd.getLandingUrl())) {
                bodyView.setText(currentAd.getLandingUrl());
                bodyView.setVisibility(View.VISIBLE);
            } else {
                bodyView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(currentAd.getPackageName())) {
                ctaView.setText(currentAd.getPackageName());
                ctaView.setVisibility(View.VISIBLE);
            } else {
                ctaView.setVisibility(View.GONE);
            }
            // The listener is set before bindAd so that callbacks raised during or after binding
            // reach it.
            currentAd.listener =
                            new AdStatusListener() {
                                @Override
                                public void onImpression() {
                                    StringDecoder.decryptString("");
                                    currentAd.getBody();
                                    StringDecoder.decryptString("");
                                    StringDecoder.decryptString("");
                                    StringDecoder.decryptString("");
                                    StringDecoder.decryptString("");
                                    currentAd.getTitle();
                                    currentAd.getCallToAction();
                                    AdConstants.reportShow();
                                }


                                @Override
                                public void onClicked() {
                                    // Set even when no host activity is registered.
                                    finishRequested = true;
                                    FullscreenHost adActivity = InterstitialController.getInstance(appContext).getAdActivity();
                                if (adActivity != null) {
                                        // Removing the automatic ending first keeps it from firing
                                        // while the controller switches to its pending ad and the
                                        // host is dismissed and finished.
                                        handler.removeCallbacks(skipTask);
                                        InterstitialController.getInstance(appContext).showPendingAd();
                                        adActivity.dismissAd();
                                        adActivity.finish();
                                    }
                    StringDecoder.decryptString("");
                    currentAd.getBody();
                    StringDecoder.decryptString("");
                    StringDecoder.decryptString("");
                    StringDecoder.decryptString("");
                    StringDecoder.decryptString("");
                    currentAd.getTitle();
                    currentAd.getCallToAction();
                    AdConstants.reportClick();
                                }
                            };
            InterstitialAdData adData = currentAd;
            View rootView = AdFragmentA.this.rootView;
            AdViewBinder binder = AdLoader2.getConfig().viewBinder;
            // Binding comes last, after the text views and listener are in place.
            binder.bindAd(adData, rootView);
        }
    }

    @Override
    public final void onPause2() {
        super.onPause2();
        InterstitialController.getInstance(appContext).fragmentActive = false;
        // Removes both posted tasks; if the pause comes before the retry interval, adReady stays
        // false.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onClick(View view) {
        // Only the skip control registers this listener, and the id check gates the splash ending.
        if (view.getId() == R.id.button_skip) {
            SplashExitHelper.finishSplash(appContext);
        }
    }

    /**
     * A named class so the scheduled instance can be removed by reference in onClicked.
     */
    public final class SkipRunnable implements Runnable {
        @Override
        public final void run() {
            SplashExitHelper.finishSplash(AdFragmentA.this.appContext);
        }
    }
}
