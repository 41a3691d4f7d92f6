// Stand-in for Google Mobile Ads internal type zzoh: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.ServiceConnection;

public class zzoh {
    public Object a;
    public zzoh_b b;
    public ServiceConnection c;
}
