// Stand-in for the Facebook Audience Network SDK's ad size in dp.
package com.facebook.ads.internal.util;

public class m {
    private final int width;
    private final int height;

    public m(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
