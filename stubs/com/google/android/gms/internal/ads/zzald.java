// Stand-in for Google Mobile Ads internal type zzald: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.MotionEvent;

public class zzald {
    public Context a;
    public String c;
    public String d;
    public String e;
    public Object f;
    public zzald(Object p0, Context p1, String p2) {}
    public zzald(Context p0, String p1) {}
    public zzald() {}
    public void a() {  }
    public void a(MotionEvent p0) {  }
    public void b() {  }
}
