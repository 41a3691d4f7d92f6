// Stand-in for the StartApp SDK's non-impression report parameters.
package com.startapp.android.publish.adsCommon.tracking;

public class NonImpressionBuilder {
    private String reason;

    public NonImpressionBuilder setNonImpressionReason(String reason) {
        this.reason = reason;
        return this;
    }
}
