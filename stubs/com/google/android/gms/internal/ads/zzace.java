// Stand-in for Google Mobile Ads internal type zzace: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

public class zzace {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public ViewTreeObserver.OnGlobalLayoutListener f;
    public Object g;
    public static Object a(zzace p0) { return null; }
    public static void a(zzace p0, WeakReference p1, boolean p2) {  }
}
