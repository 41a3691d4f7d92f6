// Stand-in for the StartApp SDK's ad request.
package com.startapp.android.publish.common.model;

import com.startapp.android.publish.adsCommon.BaseRequest;

import java.util.Set;

public class GetAdRequest extends BaseRequest {
    private boolean engInclude = true;
    private Set<String> packageExclude;

    public void setEngInclude(boolean engInclude) {
        this.engInclude = engInclude;
    }

    public void setPackageExclude(Set<String> packageExclude) {
        this.packageExclude = packageExclude;
    }
}
