/*
 * Wraps a DownloadTaskImpl native ad as a splash ad. The constructor forwards the ad's callbacks
 * to the inherited listener. The text getters read the ad's adInfo, and bindViews, expiry and
 * destroy pass on to the inner ad.
 */
package unnamed;

import android.view.View;

import java.util.List;

/** A native ad ({@link DownloadTaskImpl}) as a splash ad, bound to the splash layout. */
public final class NativeAdBinder extends InterstitialAdData {
    private final DownloadTaskImpl ad;

    public NativeAdBinder(DownloadTaskImpl ad) {
        this.ad = ad;
        ad.setListener(new AdInteractionListener() {
            @Override
            public void onAdShown() {
                // The listener is the inherited field and may be null, and an event arriving then
                // is dropped.
                if (listener != null) {
                    listener.onImpression();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return ad.adInfo.title;
    }

    @Override
    public String getBody() {
        return ad.adInfo.description;
    }

    @Override
    public String getCallToAction() {
        return ad.adInfo.callToAction;
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired if either the base class's own check or the wrapped ad says so.
        return super.isExpired() || ad.ad.isExpired();
    }

    public void bindViews(NativeViewHolder holder, List<View> views) {
        AdViewBinding binding = AdViewBinding.ViewBinder.bind(holder.root, holder);
        // A null or empty list registers every view the binding holds.
        ad.ad.bindView(binding, views == null || views.isEmpty() ? binding.getViews() : views);
    }

    @Override
    public void destroy() {
        ad.ad.destroy();
    }
}
