/*
 * Loads a MoPub banner for a request and places it in the app's banner container. load starts a
 * MoPubBannerLoader, whose onStart creates a MoPubView for the unit id in responseValue. A loaded
 * banner goes to onResponse, and buildResult wraps it in a MoPubBannerHolder. A failed banner is
 * destroyed and the load is finished with an AdError2. The holder moves the banner into a
 * FrameLayout on bind, starts impression tracking on unbind, and destroys the banner in onLoad.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.List;

import org.json.JSONException;

/** MoPub banner adapter: loads the request's ad unit into the app's banner container and reports its events. */
public class AdModuleU extends MediationAdapter {

    static final class MoPubBannerHolder extends BasePresenter<MoPubView> implements ImpressionCallback {
        private final MoPubView banner;
        /**
         * Container the banner was last bound into; it stays null until a bind into a FrameLayout,
         * and while it is null unbind and detach do nothing.
         */
        private ViewGroup container;
        private ImpressionTracker impressionTracker;

        MoPubBannerHolder(Context context, BaseLoader<MoPubView> loader, MoPubView banner) {
            super(context, loader, banner);
            this.banner = banner;
        }

        @Override
        public final void onResult(MoPubView result) {
            // Marks the result cacheable and not completed; unlike the native adapter, it records
            // no ad texts.
            Builder.BuilderHolder.create(this).withCacheable(true).withCompleted(false).build();
        }

        @Override
        protected final void onBind(AdViewBinding binding, List<? extends View> views) {
            // Only a FrameLayout container is used; any other container, or null, leaves the
            // banner unbound.
            if (!(binding.container instanceof FrameLayout)) {
                return;
            }
            container = binding.container;
            container.removeAllViews();
            // A view can have only one parent, so the banner is removed from an earlier container
            // first; without this, addView would throw IllegalStateException.
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            container.addView(banner);
        }

        @Override
        public final void onUnbind(AdViewBinding binding, List<? extends View> views) {
            // Tracking needs both a root view and a container from an earlier bind.
            if (binding.root == null || container == null) {
                return;
            }
            // The tracker is created once per holder, around the first root it sees, and is reused
            // on later unbinds.
            if (impressionTracker == null) {
                impressionTracker = new ImpressionTracker(binding.root);
            }
            impressionTracker.track(container, this);
        }

        @Override
        public final void onImpression() {
            // When the tracker reports an impression of the container, the presenter pauses.
            pause();
        }

        @Override
        public final void onDetach(View view) {
            // Detach only takes the banner out of its container; the banner itself is destroyed in
            // onLoad.
            if (container != null) {
                container.removeView(banner);
            }
        }

        @Override
        protected final void onLoad() {
            banner.destroy();
        }
    }

    static final class MoPubBannerLoader extends BaseLoader<MoPubView> {
        private MoPubBannerHolder holder;
        /**
         * Banner that is still loading; it is cleared on success, so onStop destroys only a banner
         * that never loaded.
         */
        private MoPubView pendingBanner;

        MoPubBannerLoader(Context context, Request request, PresenterListener listener) {
            super(context, request, listener);
        }

        @Override
        public final void onStart() {
            MoPubView banner = new MoPubView(context);
            pendingBanner = banner;
            banner.setAdUnitId(responseValue);
            banner.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView loaded) {
                    pendingBanner = null;
                    onResponse(loaded);
                }

                @Override
                public void onBannerFailed(MoPubView failed, MoPubErrorCode errorCode) {
                    // A failure destroys the pending banner first; NO_FILL maps to NO_FILL (1001)
                    // and every other code to LOAD_FAILED (1015).
                    onStop();
                    finish(MoPubErrorCode.NO_FILL.equals(errorCode) ? AdError2.NO_FILL : AdError2.LOAD_FAILED);
                }

                @Override
                public void onBannerClicked(MoPubView clicked) {
                    // Clicks reach the holder only after buildResult has set it.
                    if (holder != null) {
                        holder.resume();
                    }
                }
            });
            banner.loadAd();
        }

        @Override
        public final void onStop() {
            if (pendingBanner != null) {
                pendingBanner.destroy();
                pendingBanner = null;
            }
        }

        @Override
        public final BasePresenter<MoPubView> buildResult(MoPubView banner) {
            holder = new MoPubBannerHolder(context, this, banner);
            return holder;
        }
    }

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) throws JSONException {
        new MoPubBannerLoader(context, (Request) adConfig, (PresenterListener) callback).start();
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
            return Class.forName("com.mopub.mobileads.MoPubView") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
