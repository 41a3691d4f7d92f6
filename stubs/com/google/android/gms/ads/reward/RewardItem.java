// Stand-in for Google Mobile Ads' RewardItem: the reward a watched video earns (nothing of it is read).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
