// Stand-in for the Facebook Audience Network SDK's HTTP failure: the cause and the response, if any.
package com.facebook.ads.internal.v.a;

public class m extends Exception {
    private final n response;

    public m(Exception cause, n response) {
        super(cause);
        this.response = response;
    }

    public n a() {
        return response;
    }
}
