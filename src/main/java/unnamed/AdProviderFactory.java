package unnamed;

import android.content.Context;

public interface AdProviderFactory {
    RewardLoader createInterstitialAd(Context context, String str, String str2);

    InterstitialLoader2 createBannerAd(Context context, String str, String str2);
}
