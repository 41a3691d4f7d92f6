// Stand-in for Google Mobile Ads internal type zzaib: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaib {
    public zzxq a;
    public Object b;
}
