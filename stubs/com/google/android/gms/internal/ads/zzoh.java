// Stand-in for Google Mobile Ads internal type zzoh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzoh {
    public TabSession a;
    public Object b;
    public Object c;
}
