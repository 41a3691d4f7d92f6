/*
 * Shows a full-screen ad whose loaded wrapper is handed over through PendingAdCache, keyed by an
 * id carried in the launching intent. start puts the id into the intent. onCreate takes the
 * wrapper and closes at once unless its viewLoader has completed. It then fills the texts, colors
 * the install button from a drawable on a background thread, and binds the views through a
 * DownloadTaskImpl. onDestroy detaches the bound view, drops the cache entry and destroys the ad
 * data, and onStop closes the activity, so the ad never outlives its screen.
 */
package defPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bolts.Task;

import java.util.concurrent.Callable;

import unnamed.AdLoadWrapper;
import unnamed.R;
import unnamed.BasePresenter;
import unnamed.DownloadTaskImpl;
import unnamed.ExecutorPools;
import unnamed.IconColorExtractor;
import unnamed.AdData;
import unnamed.NativeViewHolder;
import unnamed.PendingAdCache;
import unnamed.StringDecoder;
import bolts.Continuation;

public class InterstitialActivity extends Activity {

    private String adId;
    private TextView titleView;
    private TextView summaryView;
    private AdIconView iconView;
    private View closeButton;
    Button installButton;
    private AdMediaView mediaView;
    private View rootView; // root view
    private DownloadTaskImpl adRenderer;
    private AdLoadWrapper nativeAd;

    public static void start(Context context, String adId) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(StringDecoder.decryptString(""), adId);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as the
        // application or a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_default_interstitial_layout);
        if (null != getIntent()) {
            adId = getIntent().getStringExtra(StringDecoder.decryptString(""));
            if (!TextUtils.isEmpty(adId)) {
                AdLoadWrapper wrapper = PendingAdCache.take(adId);
                // An absent wrapper, a missing viewLoader or one that has not completed leaves
                // nothing to show, so the activity finishes before any view is looked up.
                if (wrapper == null || wrapper.viewLoader == null || !wrapper.viewLoader.completed) {
                    finish();
                    return;
                }
                // nativeAd is assigned only after the checks pass, so onDestroy destroys ad data
                // only for an ad that reached this point.
                nativeAd = wrapper;
                titleView = (TextView) findViewById(R.id.textview_title);
                summaryView = (TextView) findViewById(R.id.textview_summary);
                iconView = (AdIconView) findViewById(R.id.imageView_icon);
                mediaView = (AdMediaView) findViewById(R.id.imageView_mediaview_banner);
                closeButton = findViewById(R.id.button_close);
                installButton = (Button) findViewById(R.id.button_install);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });
                rootView = findViewById(R.id.native_root_view);
                BasePresenter ad = wrapper.viewLoader;
                // renderer.ad supplies the title and summary texts below, and onDestroy reads it
                // again to detach the bound view.
                DownloadTaskImpl renderer = new DownloadTaskImpl(getApplicationContext(), ad);
                adRenderer = renderer;
                titleView.setText(renderer.ad.impressionUrl);
                summaryView.setText(renderer.ad.trackingUrl);

                // clickUrl becomes the install button's label; when it is null or empty, a
                // fallback label from StringDecoder is used instead.
                String s = ad.clickUrl;
                if (!TextUtils.isEmpty(s)) {
                    installButton.setText(s);
                } else {
                    installButton.setText(StringDecoder.decryptString(""));
                }
                if (adRenderer.ad.impressionTracker != null &&
                        adRenderer.ad.impressionTracker.getDrawable() != null) {
                    if (adRenderer.ad.impressionTracker != null &&
                            adRenderer.ad.impressionTracker.getDrawable() != null) {
                        // The drawable must be a BitmapDrawable, otherwise this cast throws on the
                        // UI thread before the background task is started.
                        final BitmapDrawable drawable = (BitmapDrawable) adRenderer.ad.impressionTracker.getDrawable();
                        // density is read here on the UI thread and captured, so the background
                        // task never has to touch a view.
                        final float density =
                                installButton.getContext().getResources().getDisplayMetrics().density;
                        // Color extraction runs on ExecutorPools.callbackExecutor; any exception
                        // inside it yields a null result rather than a failed task.
                        Task.call(new Callable<Object>() {
                            @Override
                            public final Object call() {
                                return scaleIcon();
                            }

                            private IconColorExtractor.Result scaleIcon() {
                                IconColorExtractor.Result result = null;
                                try {
                                    result = IconColorExtractor.extract(drawable, density);
                                } catch (Exception e) {
                                }
                                return result;
                            }
                        }, ExecutorPools.callbackExecutor).continueWith(new Continuation<Object,
                                Object>() {
                            @Override
                            public final Object then(Task<Object> task) {
                                // The continuation runs on the UI thread. It skips a null result
                                // and an activity that is already finishing, because the button
                                // may no longer be on screen.
                                if (task != null && task.getResult() != null && !isFinishing()) {
                                    IconColorExtractor.Result result = (IconColorExtractor.Result) task.getResult();
                                    // Text color and background are applied only when a background
                                    // exists. An exception while applying them is swallowed, which
                                    // leaves the button's default look.
                                    if (result != null && result.background != null) {
                                        try {
                                            installButton.setTextColor(result.colors.getTextColor());
                                            installButton.setBackgroundDrawable(result.background);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR).makeVoid();
                    }
                }
                // The builder maps each role to a view id inside rootView, so bindView can find
                // the title, summary, icon, media, call-to-action and ad-choices views.
                NativeViewHolder.Builder configuration = new NativeViewHolder.Builder(rootView);
                configuration.titleId = R.id.textview_title;
                configuration.summaryId = R.id.textview_summary;
                configuration.iconId = R.id.imageView_icon;
                configuration.mediaViewId = R.id.imageView_mediaview_banner;
                configuration.callToActionId = R.id.button_install;
                configuration.adChoicesId = R.id.ad_choice;
                renderer.bindView(configuration.build());
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adRenderer != null) {
            // A renderer is detached only when its ad has a bound view, and it uses the rootView
            // captured in onCreate.
            if (adRenderer.ad.boundView != null) {
                adRenderer.ad.onViewDetached(rootView);
            }
        }
        // This runs even after an early finish; when the intent had no id, adId is still null
        // here.
        PendingAdCache.remove(adId);
        if (nativeAd != null) {
            AdData data = nativeAd.adData;
            if (data != null) {
                data.destroy();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that leaving the screen, for example by pressing Home, closes
        // the ad for good, and onDestroy then releases it.
        finish();
    }
}
