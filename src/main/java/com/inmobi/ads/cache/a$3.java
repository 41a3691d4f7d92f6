/*
 * Receives callbacks for one AdServerRequest, and only onEvent does work: it passes the event to
 * a.a, which merges it with the request's content id, timestamp and request id before logging. The
 * ready and failure callbacks change no state.
 */
package com.inmobi.ads.cache;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.AdRequestHandler;
import com.inmobi.ads.AdServerRequest;

import java.util.Map;

import unnamed.StringDecoder;

public final class a$3 implements AdRequestHandler.Callback {
    final a manager;
    final AdServerRequest request;

    public a$3(a manager, AdServerRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onAdReady(long requestId) {
    }

    @Override
    public final void onAdFailed(long requestId, InMobiAdRequestStatus status) {
        new StringBuilder(StringDecoder.decryptString("")).append(status.getMessage());
    }

    @Override
    public final void onEvent(String event, Map<String, Object> params) {
        a.a(event, params, this.request);
    }
}
