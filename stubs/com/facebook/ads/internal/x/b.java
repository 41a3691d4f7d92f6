// Stand-in for the Facebook Audience Network SDK's viewability check result: outcome, visible share, log fields.
package com.facebook.ads.internal.x;

import java.util.HashMap;
import java.util.Map;

public class b {
    private final c outcome;
    private final float visible;
    private final Map<String, String> data;

    public b(c outcome) {
        this(outcome, 0f);
    }

    public b(c outcome, float visible) {
        this(outcome, visible, null);
    }

    public b(c outcome, float visible, Map<String, String> data) {
        this.outcome = outcome;
        this.visible = visible;
        this.data = data;
    }

    public boolean a() {
        return outcome == c.b;
    }

    public int b() {
        return outcome.ordinal();
    }

    public float c() {
        return visible;
    }

    public Map<String, String> d() {
        return data != null ? data : new HashMap<String, String>();
    }
}
