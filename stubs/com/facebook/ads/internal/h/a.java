// Stand-in for the Facebook Audience Network SDK's media preload listener.
package com.facebook.ads.internal.h;

public interface a {
    void a();

    void b();
}
