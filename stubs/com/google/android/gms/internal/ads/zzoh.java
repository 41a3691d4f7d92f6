// Stand-in for Google Mobile Ads internal type zzoh: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.ServiceConnection;
import unnamed.TabSession;

public class zzoh {
    public TabSession a;
    public zzoh_b b;
    public ServiceConnection c;
}
