// Stand-in for the Facebook Audience Network SDK's native ad image: URL, height and width.
package com.facebook.ads.internal.t;

import org.json.JSONObject;

public class g {
    private final String url;
    private final int width;
    private final int height;

    public g(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /** The image a response describes, or null. */
    public static g a(JSONObject json) {
        return json == null ? null : new g(json.optString("url"), json.optInt("width"), json.optInt("height"));
    }

    public String a() {
        return url;
    }

    public int b() {
        return height;
    }

    public int c() {
        return width;
    }
}
