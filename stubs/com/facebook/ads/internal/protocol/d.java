// Stand-in for the Facebook Audience Network SDK's ad size specs: width and height in dp (0: any).
package com.facebook.ads.internal.protocol;

public enum d {
    a(320, 50), b(0, 0);

    private final int width;
    private final int height;

    d(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}
