// Stand-in for the StartApp SDK's ad response.
package com.startapp.android.publish.common.model;

import com.startapp.android.publish.adsCommon.BaseResponse;

import java.util.List;

public class GetAdResponse extends BaseResponse {
    private boolean validResponse;
    private String errorMessage;
    private List<AdDetails> adsDetails;
    private Object adInfoOverride;

    public boolean isValidResponse() {
        return validResponse;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<AdDetails> getAdsDetails() {
        return adsDetails;
    }

    public Object getAdInfoOverride() {
        return adInfoOverride;
    }
}
