// Stand-in for the Facebook Audience Network SDK's native ad template kinds: height in dp (b()) and id (c()).
package com.facebook.ads.internal.t;

public enum k {
    a(50, 1), b(100, 2), c(300, 3), d(400, 4), e(120, 5);

    private final int height;
    private final int id;

    k(int height, int id) {
        this.height = height;
        this.id = id;
    }

    public int b() {
        return height;
    }

    public int c() {
        return id;
    }
}
