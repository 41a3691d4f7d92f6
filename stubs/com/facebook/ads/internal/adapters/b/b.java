// Stand-in for the Facebook Audience Network SDK's light and dark colour themes of an ad.
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

public class b implements Serializable {
    private final h light;
    private final h dark;

    public b(h light, h dark) {
        this.light = light;
        this.dark = dark;
    }

    public h a() {
        return light;
    }

    public h b() {
        return dark;
    }
}
