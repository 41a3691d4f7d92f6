// Stand-in for the object Google Mobile Ads' zzafa hands out as d: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzafa_d {
    public void zzat(String p0) {  }
}
