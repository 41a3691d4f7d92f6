package unnamed;

import android.content.Context;

public final class SplashAdHolder$2 implements AdProviderFactory

{
    final SplashAdHolder holder;

    public SplashAdHolder$2(final SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final InterstitialLoader2 createBannerAd(final Context context, final String adUnitId, final String placemntId) {
        return new NativeAdLoader(context, adUnitId, placemntId);
    }

    @Override
    public final RewardLoader createInterstitialAd(final Context context, final String s, final String s2) {
        return new BannerLoader(context, s, s2);
    }
}
