// Stand-in for the Facebook Audience Network SDK's action for unknown links: it does nothing.
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;

public class l extends b {
    public l(Context context, com.facebook.ads.internal.s.c session, String placementId, Uri uri) {
        super(context, session, placementId);
    }

    @Override
    public void a() {
    }
}
