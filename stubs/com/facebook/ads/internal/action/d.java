// Stand-in for the Facebook Audience Network SDK's app-install action types (a: none, b: installed, c: not installed).
package com.facebook.ads.internal.action;

public enum d {
    a, b, c;

    /** The type with the name, or a. */
    public static d a(String name) {
        for (d type : values()) {
            if (type.name().equals(name)) return type;
        }
        return a;
    }
}
