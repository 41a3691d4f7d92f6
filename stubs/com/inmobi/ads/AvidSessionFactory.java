// Stand-in for the InMobi SDK's IAS (Avid) display session factory: the stand-in measures nothing, so it opens no session.
package com.inmobi.ads;

import android.content.Context;
import android.webkit.WebView;

import com.inmobi.rendering.RenderView;
import com.integralads.avid.library.inmobi.session.AbstractAvidAdSession;

final class AvidSessionFactory {
    static AbstractAvidAdSession<WebView> createAdSession(Context context, boolean deferred, String partnerId, RenderView view) {
        return null;
    }
}
