// Stand-in for the Facebook Audience Network SDK's native ad adapter listener.
package com.facebook.ads.internal.adapters;

public interface q {
    /** Loaded. */
    void a(i adapter);

    /** Failed. */
    void a(i adapter, com.facebook.ads.internal.protocol.a error);

    /** Impression. */
    void b(i adapter);

    /** Clicked. */
    void c(i adapter);
}
