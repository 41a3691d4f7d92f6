// Stand-in for the Facebook Audience Network SDK's native ad event listener.
package com.facebook.ads.internal.t;

public interface h {
    /** Loaded. */
    void a();

    /** Media downloaded. */
    void b();

    /** Clicked. */
    void c();

    /** Impression. */
    void d();

    void a(com.facebook.ads.internal.protocol.a error);
}
