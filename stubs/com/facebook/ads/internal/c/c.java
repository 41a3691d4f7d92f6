// Stand-in for the Facebook Audience Network SDK's in-process full-screen ad session contract.
package com.facebook.ads.internal.c;

public interface c {
    /** Releases the session. */
    void a();
}
