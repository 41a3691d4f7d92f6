// Stand-in for the Facebook Audience Network SDK's base ad model: its client token and placement.
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

public abstract class a implements Serializable {
    private String url;
    private String placementId;

    /** The ad's client token. */
    public abstract String a();

    /** Sets the ad's resolved media URL. */
    public void a(String url) {
        this.url = url;
    }

    public void b(String placementId) {
        this.placementId = placementId;
    }

    public String b() {
        return url;
    }

    public String c() {
        return placementId;
    }
}
