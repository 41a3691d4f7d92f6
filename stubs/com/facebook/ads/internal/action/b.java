// Stand-in for the Facebook Audience Network SDK's base click action: context, event logger and placement.
package com.facebook.ads.internal.action;

import android.content.Context;

public abstract class b {
    protected final Context a_3;
    protected final com.facebook.ads.internal.s.c b;
    protected final String c_3;

    public b(Context context, com.facebook.ads.internal.s.c session, String placementId) {
        this.a_3 = context;
        this.b = session;
        this.c_3 = placementId;
    }

    /** Runs the action. */
    public abstract void a();

    /** Opens the action's target; the outcome when it failed, else null. */
    public a b() {
        return null;
    }
}
