package com.inmobi.ads.cache;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.bl;
import com.inmobi.ads.f;

import java.util.Map;

import unnamed.StringDecoder;

public final class a$3 implements bl.a {
    final a manager;
    final f request;

    public a$3(a manager, f request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void a(long requestId) {
    }

    @Override
    public final void b(long requestId, InMobiAdRequestStatus status) {
        new StringBuilder(StringDecoder.decryptString("")).append(status.getMessage());
    }

    @Override
    public final void a(String event, Map<String, Object> params) {
        a.a(event, params, this.request);
    }
}
