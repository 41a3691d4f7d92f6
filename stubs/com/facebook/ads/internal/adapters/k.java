// Stand-in for the Facebook Audience Network SDK's rewarded video adapter.
package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.Map;

public interface k extends AdAdapter {
    void a(Context context, t listener, Map<String, Object> data, boolean serverRewardVerified, String rewardData);
}
