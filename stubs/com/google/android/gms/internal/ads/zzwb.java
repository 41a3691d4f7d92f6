// Stand-in for Google Mobile Ads internal type zzwb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzwb extends zzwc {
    public void a(String p0, Object p1) {  }
    public void b(String p0, Object p1) {  }
}
