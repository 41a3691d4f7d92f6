// Stand-in for the Facebook Audience Network SDK's RewardedVideoAdExtendedListener.
package com.facebook.ads;

public interface RewardedVideoAdExtendedListener extends RewardedVideoAdListener {
    void onRewardedVideoActivityDestroyed();
}
