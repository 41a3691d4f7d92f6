// Stand-in for the Facebook Audience Network SDK's native ad impression tracker: a() logs the impression once.
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.adapters.NativeAdViewManager.LayoutSize;

import java.util.List;

public class p {
    /** How the impression was reached. */
    public enum a {
        a, b, c
    }

    private final c_2 callback;
    private boolean logged;

    public p(Context context, c_2 callback, com.facebook.ads.internal.x.a checker, i adapter) {
        this.callback = callback;
    }

    public void a(List<View> views) {
    }

    public void a(View view) {
    }

    public void a(com.facebook.ads.internal.t.f assets) {
    }

    public void a(com.facebook.ads.internal.t.k callback) {
    }

    public void a(boolean value) {
    }

    public void b(boolean value) {
    }

    public void c(boolean value) {
    }

    public void d(boolean value) {
    }

    public void e(boolean value) {
    }

    public void a(a mode) {
    }

    public void a(LayoutSize size) {
    }

    public void a(String extra) {
    }

    /** Logs the impression (once). */
    public void a() {
        if (!logged) {
            logged = true;
            callback.a();
        }
    }
}
