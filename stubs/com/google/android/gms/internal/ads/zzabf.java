// Stand-in for Google Mobile Ads internal type zzabf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabf {
    public static zzabf_a a(zzabf p0) { return null; }
    public void b() {  }
}
