// Stand-in for the Facebook Audience Network SDK's full-screen ad response: its page and its media.
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

public class o implements Serializable {
    private final j page;
    private final d media;

    public o(j page, d media) {
        this.page = page;
        this.media = media;
    }

    public j b() {
        return page;
    }

    public d f() {
        return media;
    }
}
