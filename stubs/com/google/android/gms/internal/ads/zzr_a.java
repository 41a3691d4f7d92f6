// Stand-in for the object Google Mobile Ads' zzr hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzr_a {
    public void a(String p0) {  }
    public void a(String p0, long p1) {  }
}
