// Stand-in for the Facebook Audience Network SDK's loaded rewarded video.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.RewardData;

public interface s extends AdAdapter {
    /** Sets how the show was asked for. */
    void a(int inputSource);

    void a(RewardData rewardData);

    /** Shows the video. */
    boolean b();
}
