// Stand-in for Google Mobile Ads internal type zzarl: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzarl {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
