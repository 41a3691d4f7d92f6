// Stand-in for the object Google Mobile Ads' zzafa hands out as e: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzafa_e {
    public Object a() { return null; }
}
