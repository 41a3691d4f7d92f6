// Stand-in for the Facebook Audience Network SDK's interstitial display controller: an ad response ends in no fill.
package com.facebook.ads.internal.b;

import android.content.Context;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.Map;

public class f extends c {
    public f(Context context, a request) {
        super(context, request);
    }

    @Override
    protected void a(AdAdapter adAdapter, com.facebook.ads.internal.m.c adQueue, com.facebook.ads.internal.m.a eventData,
                     Map<String, Object> map) {
        a(com.facebook.ads.internal.protocol.a.a(AdErrorType.NO_FILL, null));
    }

    @Override
    protected void a() {
    }
}
