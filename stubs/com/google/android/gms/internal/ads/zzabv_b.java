// Stand-in for the object Google Mobile Ads' zzabv hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv_b {
    public Object zzbi() { return null; }
}
