// Stand-in for the object Google Mobile Ads' zzaft hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaft_b {
    public void b(zzafz p0) {  }
    public boolean isDone() { return false; }
}
