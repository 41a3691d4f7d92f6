// Stand-in for the Facebook Audience Network SDK's factory of asynchronous HTTP request runners.
package com.facebook.ads.internal.v.a;

public interface d {
    c a(a client, b callback);
}
