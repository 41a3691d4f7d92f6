// Stand-in for the StartApp SDK's ad filled from a JSON response.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.common.model.AdDetails;

import java.util.List;

public abstract class JsonAd extends Ad {
    private List<AdDetails> adsDetails;
    private Object adInfoOverride;

    public JsonAd(Context context) {
        super(context);
    }

    public void setAdsDetails(List<AdDetails> adsDetails) {
        this.adsDetails = adsDetails;
    }

    public void setAdInfoOverride(Object adInfoOverride) {
        this.adInfoOverride = adInfoOverride;
    }
}
