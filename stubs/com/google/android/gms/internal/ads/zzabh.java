// Stand-in for Google Mobile Ads internal type zzabh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabh {
    public zzabh_a a;
    public Object c;
    public void j_() {  }
}
