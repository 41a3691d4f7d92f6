// Stand-in for the object Google Mobile Ads' zzvf hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzvf_c {
    public void a(zzuu p0) {  }
    public boolean endsWith(String p0) { return false; }
    public boolean startsWith(String p0) { return false; }
}
