// Stand-in for the Facebook Audience Network SDK's native ad adapter contract (names as its callers use them).
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.t.g;

import java.util.List;
import java.util.Map;

public interface i extends AdAdapter {
    /** Whether the ad is loaded. */
    boolean A();

    /** Whether the ad's media is cached. */
    boolean B();

    /** Loads the ad from the response data. */
    void a(Context context, q listener, com.facebook.ads.internal.s.c logger, Map<String, Object> data,
           com.facebook.ads.internal.t.e.c viewFilter);

    /** The ad's field by name. */
    String a(String key);

    void a(q listener);

    void a(int videoProgress);

    void a(View rootView, List<View> views);

    /** Unregisters the ad's views. */
    void c();

    void b(Map<String, String> clickData);

    void c(Map<String, String> clickData);

    void d(Map<String, String> clickData);

    void e(Map<String, String> clickData);

    boolean e();

    boolean f();

    /** Impression delay in ms. */
    int j();

    /** Impression check interval in ms. */
    int k();

    g l();

    g m();

    com.facebook.ads.internal.t.j n();

    String o();

    com.facebook.ads.internal.t.i p();

    g q();

    String r();

    String s();

    String t();

    String u();

    com.facebook.ads.internal.t.l v();

    List<com.facebook.ads.internal.t.e> x();

    int y();

    int z();
}
