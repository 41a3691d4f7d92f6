// Stand-in for Google Mobile Ads internal type zzavf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzavf {
    public static zzauf a(zzauh p0) { return null; }
}
