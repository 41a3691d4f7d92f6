// Stand-in for the StartApp SDK's ad with a list of ad details.
package com.startapp.android.publish.adsCommon;

import com.startapp.android.publish.common.model.AdDetails;

import java.util.List;

public interface DetailsAd {
    List<AdDetails> getDetails();
}
