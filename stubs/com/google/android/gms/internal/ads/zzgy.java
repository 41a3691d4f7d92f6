// Stand-in for Google Mobile Ads internal type zzgy: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzgy {
    public int a;
    public int c;
}
