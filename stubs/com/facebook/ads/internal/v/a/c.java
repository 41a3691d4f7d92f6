// Stand-in for the Facebook Audience Network SDK's asynchronous HTTP request runner.
package com.facebook.ads.internal.v.a;

public interface c {
    void a(l request);
}
