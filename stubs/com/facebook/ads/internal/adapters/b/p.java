// Stand-in for the Facebook Audience Network SDK's end-card click behaviours, by name.
package com.facebook.ads.internal.adapters.b;

public enum p {
    a, b, c;

    /** The behaviour with the name, or c. */
    public static p a(String name) {
        for (p behaviour : values()) {
            if (behaviour.name().equals(name)) return behaviour;
        }
        return c;
    }
}
