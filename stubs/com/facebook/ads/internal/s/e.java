// Stand-in for the Facebook Audience Network SDK's event observer.
package com.facebook.ads.internal.s;

public interface e {
    void a(a event);
}
