// Stand-in for the StartApp SDK's ad base.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import java.io.Serializable;

public abstract class Ad implements Serializable {
    protected transient Context context;

    public Ad(Context context) {
        this.context = context;
    }
}
