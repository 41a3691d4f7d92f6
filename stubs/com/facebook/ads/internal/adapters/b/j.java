// Stand-in for the Facebook Audience Network SDK's ad page content: its markup, base URL and the URLs it may open.
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;
import java.util.List;

public class j implements Serializable {
    private final byte[] markup;
    private String url;
    private final List<String> urls;

    public j(byte[] markup, String url, List<String> urls) {
        this.markup = markup;
        this.url = url;
        this.urls = urls;
    }

    /** Sets the resolved (cached) URL. */
    public void a(String url) {
        this.url = url;
    }

    public byte[] a() {
        return markup;
    }

    public String b() {
        return url;
    }

    public List<String> c() {
        return urls;
    }
}
