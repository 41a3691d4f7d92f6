/*
 * Mediation adapter that serves StartApp banners. init stores the context and posts message 1 to a
 * main-thread handler, which reads the app id from metadata under prefsKey and initializes
 * StartAppSDK, ignoring any failure. load builds a StartAppBannerLoader. Its onStart sets user
 * consent from AdPrivacyUtils, creates a Banner and requests a 300 by 250 ad, reporting success
 * through onResponse or failure as LOAD_FAILED. buildResult wraps a banner in
 * StartAppBannerHolder, which moves the banner into a FrameLayout container when bound.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;

import org.json.JSONException;

@SuppressLint("LongLogTag")
public class StartAppBannerAdapter extends MediationAdapter {
    private static final String adTag = StringDecoder.decryptString("");
    /**
     * Computed once when the class is loaded, so it uses whichever provider name AdManager3
     * reports at that moment.
     */
    private static final String prefsKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    private Context context;
    /**
     * Bound to the main looper, so SDK setup runs on the main thread even though AdManager3 calls
     * init from a background task.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // A missing metadata value throws on toString, and that is caught below,
                        // so the SDK is then simply left uninitialized.
                        String appId = MetadataReader.getValue(context, prefsKey).toString();
                        StartAppSDK.init(context, appId, false);
                    } catch (Throwable t) {
                    }
                    break;
            }
        }
    };
    private StartAppBannerLoader adLoader;

    @Override
    public final void load(Context context, AdConfig2 requests, AdCallback2 listener) throws JSONException {
        // The casts require the caller to pass a Request and a PresenterListener; other types
        // throw ClassCastException. Each load replaces the stored loader.
        this.adLoader = new StartAppBannerLoader(context, (Request) requests, (PresenterListener) listener);
        adLoader.start();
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
        // Availability depends only on whether the class lookup succeeds. Any Throwable yields
        // false, and AdManager3 then skips this adapter.
        try {
            Class clz = Class.forName(StringDecoder.decryptString(""));
            return clz != null;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * StartAppLoaderTask
     */
    final static class StartAppBannerLoader extends BaseLoader {

        private Context context;
        private Banner banner;
        private StartAppBannerHolder holder;

        public StartAppBannerLoader(Context context, Request request, PresenterListener listener) {
            super(context, request, listener);
            this.context = context;
        }

        @Override
        public final BasePresenter buildResult(Object object) {
            Banner banner = (Banner) object;
            holder = new StartAppBannerHolder(context, this, banner);
            return holder;
        }

        @Override
        public final void onStart() {
            // Consent is refreshed with the current time before every banner request.
            StartAppSDK.setUserConsent(context, StringDecoder.decryptString(""), System.currentTimeMillis(), AdPrivacyUtils.isConsentGiven());
            banner = new Banner(context, new BannerListener() {
                @Override
                public final void onReceiveAd(View view) {
                    onResponse(banner);
                }

                @Override
                public final void onFailedToReceiveAd(View view) {
                    finish(AdError2.LOAD_FAILED);
                }

                @Override
                public final void onClick(View view) {
                    holder.resume();
                }
            });
            banner.setAdTag(adTag);
            banner.loadAd(300, 250);
        }

        @Override
        public final void onStop() {

        }
    }

    static final class StartAppBannerHolder extends BasePresenter implements ImpressionCallback {

        private ViewGroup container;

        private Banner banner;

        public StartAppBannerHolder(Context context, BaseLoader<Banner> loader, Banner o) {
            super(context, loader, o);
            banner = o;
        }

        @Override
        public final void onBind(AdViewBinding binding, List holder) {
            try {
                // Only FrameLayout containers are used; any other binding is silently ignored.
                if (binding.container == null || binding.container instanceof FrameLayout == false) {
                    return;
                }
                container = binding.container;
                container.removeAllViews();

                if (container.getChildCount() != 0) {
                    return;
                }
            } catch (Exception exp) {
                return;
            }
            try {
                if (banner != null) {
                    // A View can have only one parent, so the banner is detached from its previous
                    // one first; this clears every view in that old parent.
                    ViewGroup parent = (ViewGroup) banner.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    container.addView(banner);
                }
            } catch (Exception exp) {
                return;
            }
        }

        @Override
        public final void onResult(Object payload) {
            // Marks the result as cacheable and not yet completed.
            BasePresenter.Builder.BuilderHolder.create(this).withCacheable(true).withCompleted(false).build();
        }

        @Override
        public final void onLoad() {

        }

        @Override
        public final void onImpression() {

        }
    }
}
