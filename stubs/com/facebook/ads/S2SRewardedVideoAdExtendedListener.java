// Stand-in for the Facebook Audience Network SDK's S2SRewardedVideoAdExtendedListener.
package com.facebook.ads;

public interface S2SRewardedVideoAdExtendedListener extends S2SRewardedVideoAdListener, RewardedVideoAdExtendedListener {
}
