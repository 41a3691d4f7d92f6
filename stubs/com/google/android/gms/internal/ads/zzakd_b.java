// Stand-in for the object Google Mobile Ads' zzakd hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzakd_b {
    public void apply() {  }
    public void putLong(String p0, long p1) {  }
    public void putString(String p0, String p1) {  }
}
