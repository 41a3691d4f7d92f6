// Stand-in for Google Mobile Ads internal type zzarl: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzarl {
    public zzarl_a a;
    public Object b;
    public zzarl_c c;
    public boolean d;
}
