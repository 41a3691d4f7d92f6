// Stand-in for the Facebook Audience Network SDK's banner impression tracker: a() starts watching, b() stops.
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.view.View;

public class m {
    private final com.facebook.ads.internal.x.a checker;
    private final VisibilityListener listener;
    private boolean logged;

    public m(Context context, com.facebook.ads.internal.s.c logger, View view, com.facebook.ads.internal.x.a checker,
             VisibilityListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    public void a(l payload) {
    }

    public void a() {
        checker.a();
        if (!logged) {
            logged = true;
            listener.a();
        }
    }

    public void b() {
        checker.c();
    }
}
