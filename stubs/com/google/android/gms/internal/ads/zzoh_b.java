// Stand-in for the object Google Mobile Ads' zzoh hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

import unnamed.TabSession;

public class zzoh_b {
    public TabSession b() { return null; }
}
