/*
 * Inline click action that opens nothing itself and has no tracker; when run, it only reports its
 * parameters. Callers read the target URL through getUri and may add parameters with putParams
 * first.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import unnamed.StringDecoder;

public class InlineAction extends LoggedAction {
    private final Uri uri;
    private Map<String, String> params;

    /* package */ InlineAction(
            Context context,
            com.facebook.ads.internal.s.c session,
            String placementId,
            Uri uri,
            Map<String, String> params) {
        super(context, session, placementId, null /* no tracking */);
        this.uri = uri;
        this.params = params;
    }

    /**
     * Writes into the same map the factory received, so the caller's keys overwrite existing ones
     * and appear in the next report.
     */
    public void putParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    /**
     * Parsed afresh from a query parameter of the click URI on every call.
     */
    public Uri getUri() {
        return Uri.parse(this.uri.getQueryParameter(StringDecoder.decode("")));
    }

    @Override
    void run() {
        // Inline action doesn't do anything specific on run; it only reports.
        this.report(params, null);
    }
}
