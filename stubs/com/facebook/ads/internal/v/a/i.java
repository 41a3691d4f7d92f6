// Stand-in for the Facebook Audience Network SDK's GET request (the URL with its query; see l).
package com.facebook.ads.internal.v.a;

public class i extends l {
    public i(String url, p params) {
        super(url, params);
        this.b = j.a;
    }
}
