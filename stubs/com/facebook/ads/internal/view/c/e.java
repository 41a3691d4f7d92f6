// Stand-in for the Facebook Audience Network SDK's end-card load callback.
package com.facebook.ads.internal.view.c;

public interface e {
    void a(boolean success);
}
