package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** A loaded native ad as the app's views use it: the network's presenter, what it shows, and its callbacks. */
public class DownloadTaskImpl extends AdObject {
    public final Context context;
    public final BasePresenter ad;
    public final AdInfo adInfo = new AdInfo();
    private AdInteractionListener listener;

    public DownloadTaskImpl(Context context, BasePresenter presenter) {
        this.context = context;
        this.ad = presenter;
        // the presenter's builder keeps title, body, call to action, main image and icon in these fields
        adInfo.title = presenter.impressionUrl;
        adInfo.description = presenter.trackingUrl;
        adInfo.advertiser = presenter.description;
        adInfo.callToAction = presenter.clickUrl;
        adInfo.imageUrl = presenter.targetUrl;
        adInfo.iconUrl = presenter.imageUrl;
        adInfo.bannerOnly = TextUtils.isEmpty(adInfo.title) && TextUtils.isEmpty(adInfo.imageUrl);
        adInfo.iconOnly = TextUtils.isEmpty(adInfo.imageUrl) && !TextUtils.isEmpty(adInfo.iconUrl);
        adInfo.imageOnly = !TextUtils.isEmpty(adInfo.imageUrl) && TextUtils.isEmpty(adInfo.title);
        // the events still go to the one the presenter reported to before (the pool's show listener)
        final AdData before = presenter.loader;
        presenter.loader = new AdData() {
            @Override
            public void onShown() {
                if (before != null) {
                    before.onShown();
                }
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onClicked() {
                if (before != null) {
                    before.onClicked();
                }
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        };
    }

    public BasePresenter getPresenter() {
        return ad;
    }

    public void setListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Binds the ad to the views of the holder; the network registers them for impressions and clicks. */
    public void bindView(NativeViewHolder holder) {
        AdViewBinding binding = AdViewBinding.ViewBinder.bind(holder.root, holder);
        ad.bindView(binding, binding.getViews());
    }
}
