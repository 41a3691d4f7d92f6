/*
 * Logs a typed event instead of opening anything. a() reads an event type index and a second value
 * from query parameters and passes them, with the placement id and params, to b.a.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import unnamed.StringDecoder;

class TypedAction extends b {

    private static final String TAG = "";
    private final Uri uri;
    private final Map<String, String> params;

    TypedAction(Context context, com.facebook.ads.internal.s.c session, String placementId,
                    Uri uri, Map<String, String> params) {
        super(context, session, placementId);
        this.uri = uri;
        this.params = params;
    }

    @Override
    public void a() {
        // Default used when the type parameter is absent or invalid.
        com.facebook.ads.internal.s.f eventType = com.facebook.ads.internal.s.f.a;
        String eventTypeValue = this.uri.getQueryParameter(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(eventTypeValue)) {
            try {
                // The value is an index into com.facebook.ads.internal.s.f.values(). A non-numeric
                // or out-of-range value, such as "99" when there are fewer constants, throws; the
                // exception is swallowed and the default is kept.
                eventType = com.facebook.ads.internal.s.f.values()[Integer.valueOf(eventTypeValue)];
            } catch (Exception e) {
            }
        }
        b.a(c_3, params, this.uri.getQueryParameter(StringDecoder.decode("")), eventType);
    }
}
