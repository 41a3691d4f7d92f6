// Stand-in for the Facebook Audience Network SDK's end-card button styles, by their numeric codes.
package com.facebook.ads.internal.view.c;

public enum f {
    a(0), b(1);

    private final int code;

    f(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }

    /** The style with the code, or b. */
    public static f a(int code) {
        for (f style : values()) {
            if (style.code == code) return style;
        }
        return b;
    }
}
