// Stand-in for the Facebook Audience Network SDK's rewarded video adapter listener.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.AdError;

public interface t {
    void a();

    void a(s ad);

    void a(s ad, AdError error);

    void b();

    void b(s ad);

    void c(s ad);

    void d(s ad);

    void e(s ad);

    void f(s ad);
}
