// Stand-in for the Facebook Audience Network SDK's bid payload handed to an ad request.
package com.facebook.ads.internal.protocol;

import android.content.Context;

public class g {
    public g(Context context, String payload, String placementId, e template) throws b {
    }

    /** Whether the payload asks to refresh signals first: never here. */
    public boolean a() {
        return false;
    }

    /** Adds the advertising id to the payload. */
    public void a(String advertisingId) throws b {
    }

    /** The payload's ad response. */
    public String b() {
        return null;
    }

    /** Whether the payload carries a bid to send: never here. */
    public boolean c() {
        return false;
    }

    public String d() {
        return null;
    }
}
