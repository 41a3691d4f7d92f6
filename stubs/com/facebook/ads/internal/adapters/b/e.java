// Stand-in for the Facebook Audience Network SDK's ad tracking URLs (up to seven, in the order the payload gives).
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

public class e implements Serializable {
    private final String[] urls;

    e(String[] urls) {
        this.urls = urls;
    }

    /** The URL at the position it was built with (0-6), or null. */
    public String a(int index) {
        return index < urls.length ? urls[index] : null;
    }

    public static class b {
        private final String[] urls = new String[7];

        public b a(String url) {
            urls[0] = url;
            return this;
        }

        public b b(String url) {
            urls[1] = url;
            return this;
        }

        public b c(String url) {
            urls[2] = url;
            return this;
        }

        public b d(String url) {
            urls[3] = url;
            return this;
        }

        public b e(String url) {
            urls[4] = url;
            return this;
        }

        public b f(String url) {
            urls[5] = url;
            return this;
        }

        public b g(String url) {
            urls[6] = url;
            return this;
        }

        public e a() {
            return new e(urls.clone());
        }
    }
}
