// Stand-in for the Facebook Audience Network SDK's tracking-ping result: the HTTP response it got.
package com.facebook.ads.internal.w.e;

import com.facebook.ads.internal.v.a.n;

public class f {
    private final n response;

    public f(n response) {
        this.response = response;
    }

    public n a() {
        return response;
    }
}
