// Stand-in for the Facebook Audience Network SDK's advertising-id lookup; it finds none.
package com.facebook.ads.internal.g;

import android.content.Context;

public class a {
    /** Where the id came from. */
    public enum c {
        a, b
    }

    private final String id;
    private final Boolean limited;
    private final c source;

    a(String id, Boolean limited, c source) {
        this.id = id;
        this.limited = limited;
        this.source = source;
    }

    public static a a(Context context, com.facebook.ads.internal.g.c.a attribution) {
        return null;
    }

    public String a() {
        return id;
    }

    public Boolean b() {
        return limited;
    }

    public c c() {
        return source;
    }
}
