// Stand-in for the object Google Mobile Ads' zzaii hands out as f: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaii_f {
    public void remove(zzanz p0) {  }
}
