// Stand-in for Google Mobile Ads internal type zzgc: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface zzgc {
    void a(Application.ActivityLifecycleCallbacks p0);
}
