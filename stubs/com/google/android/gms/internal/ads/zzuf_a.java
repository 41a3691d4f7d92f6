// Stand-in for the object Google Mobile Ads' zzuf hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzuf_a {
    public void b(String p0) {  }
    public void loadData(String p0, String p1, String p2) {  }
    public void loadUrl(String p0) {  }
}
