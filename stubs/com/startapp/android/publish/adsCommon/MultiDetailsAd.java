// Stand-in for the StartApp SDK's ad whose details come as one tracking string.
package com.startapp.android.publish.adsCommon;

public interface MultiDetailsAd {
    String getDetailsList();
}
