// Stand-in for Google Mobile Ads internal type zzcv: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface zzcv {
    void a(Application.ActivityLifecycleCallbacks p0);
}
