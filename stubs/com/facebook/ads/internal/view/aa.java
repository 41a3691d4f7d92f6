// Stand-in for the Facebook Audience Network SDK's video progress listener.
package com.facebook.ads.internal.view;

public interface aa {
    void a(int progress);
}
