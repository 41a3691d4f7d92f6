// Stand-in for the Facebook Audience Network SDK's default runner factory: the project's AsyncTask runner h.
package com.facebook.ads.internal.v.a;

public class e implements d {
    @Override
    public c a(a client, b callback) {
        return new h(client, callback);
    }
}
