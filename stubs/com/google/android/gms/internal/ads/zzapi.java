// Stand-in for Google Mobile Ads internal type zzapi: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzapi {
    public zzapi_b b;
    public long c;
    public void a(String p0, String p1, String p2) {  }
}
