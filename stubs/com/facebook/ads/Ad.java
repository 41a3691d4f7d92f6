// Stand-in for the Facebook Audience Network SDK's Ad: the ad object handed back to listeners.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
