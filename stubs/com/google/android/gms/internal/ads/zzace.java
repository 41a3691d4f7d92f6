// Stand-in for Google Mobile Ads internal type zzace: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewTreeObserver;
import java.lang.ref.WeakReference;

public class zzace {
    public Context a;
    public zzci b;
    public zzace_c c;
    public Object d;
    public zzace_e e;
    public ViewTreeObserver.OnGlobalLayoutListener f;
    public Object g;
    public static zzace_a a(zzace p0) { return null; }
    public static void a(zzace p0, WeakReference p1, boolean p2) {  }
}
