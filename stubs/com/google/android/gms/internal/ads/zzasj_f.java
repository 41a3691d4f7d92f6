// Stand-in for the object Google Mobile Ads' zzasj hands out as f: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzasj_f {
    public void a() {  }
}
