/*
 * Opens the URL carried in a query parameter of the click URI by passing it to
 * com.facebook.ads.internal.w.e.g.a, then reports the resulting status. The ActivityTracker
 * supplied by the factory times the user's absence until the activity resumes.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

import unnamed.StringDecoder;

public class ExternalUrlAction extends LoggedAction {

    private static final String TAG = "";

    private final Map<String, String> params;
    private final Uri uri;

    /* package */ ExternalUrlAction(
            Context context,
            com.facebook.ads.internal.s.c session,
            String placementId,
            Uri uri,
            Map<String, String> params,
            ActivityTracker tracker) {
        super(context, session, placementId, tracker);
        this.uri = uri;
        this.params = params;
    }

    @Override
    public a b() {
        a status = null;

        try {
            com.facebook.ads.internal.w.e.g linkOpener = new com.facebook.ads.internal.w.e.g();
            com.facebook.ads.internal.w.e.g.a(
                    linkOpener,
                    this.a_3,
                    Uri.parse(this.uri.getQueryParameter(StringDecoder.decode(""))),
                    this.c_3);
        } catch (Exception e) {
            Log.d(TAG, StringDecoder.decode("") + uri.toString(), e);
            status = a.a;
        }

        return status;
    }

    @Override
    void run() {
        a status = this.b();
        this.report(this.params, status);
    }
}
