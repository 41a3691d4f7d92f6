// Stand-in for the object Google Mobile Ads' zzaef hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzaef_c {
    public Object a;
    public Object b;
    public Bundle c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r;
}
