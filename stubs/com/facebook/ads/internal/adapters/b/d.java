// Stand-in for the Facebook Audience Network SDK's ad media: URL, kind, size, autoplay settings and end card (n).
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

public class d implements Serializable {
    private String url;
    private final String kind;
    private final int width;
    private final int height;
    private final boolean autoplay;
    private final boolean autoplayOnMobile;
    private final int unskippableSeconds;
    private final n endCard;

    d(a b) {
        this.url = b.url;
        this.kind = b.kind;
        this.width = b.width;
        this.height = b.height;
        this.autoplay = b.autoplay;
        this.autoplayOnMobile = b.autoplayOnMobile;
        this.unskippableSeconds = b.unskippableSeconds;
        this.endCard = b.endCard;
    }

    /** Sets the resolved (cached) URL. */
    public void a(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }

    public String b() {
        return kind;
    }

    public int c() {
        return width;
    }

    public int d() {
        return height;
    }

    public boolean e() {
        return autoplay;
    }

    public boolean f() {
        return autoplayOnMobile;
    }

    public int g() {
        return unskippableSeconds;
    }

    public n j() {
        return endCard;
    }

    public static class a {
        private String url;
        private String kind;
        private int width;
        private int height;
        private boolean autoplay;
        private boolean autoplayOnMobile;
        private int unskippableSeconds;
        private n endCard;

        public a a(String url) {
            this.url = url;
            return this;
        }

        public a b(String kind) {
            this.kind = kind;
            return this;
        }

        public a a(int unskippableSeconds) {
            this.unskippableSeconds = unskippableSeconds;
            return this;
        }

        public a b(int width) {
            this.width = width;
            return this;
        }

        public a c(int width) {
            this.width = width;
            return this;
        }

        public a d(int height) {
            this.height = height;
            return this;
        }

        public a a(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public a b(boolean autoplayOnMobile) {
            this.autoplayOnMobile = autoplayOnMobile;
            return this;
        }

        public a a(n endCard) {
            this.endCard = endCard;
            return this;
        }

        public d a() {
            return new d(this);
        }
    }
}
