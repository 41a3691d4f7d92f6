// Stand-in for the StartApp SDK's server request base: a retry count as query string, device fields left unset.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Utils.NameValueSerializer;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.common.NetworkException;

public class BaseRequest {
    private int retry;

    public String getRequestString() {
        return retry > 0 ? "?retry=" + retry : "";
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public NameValueSerializer getNameValueJson() throws NetworkException {
        return null;
    }

    public void fillLocationDetails(AdPreferences adPreferences, Context context) {
    }

    public void fillApplicationDetails(Context context, AdPreferences adPreferences) {
    }
}
