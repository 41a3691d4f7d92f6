// Stand-in for the Facebook Audience Network SDK's S2SRewardedVideoAdListener.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
