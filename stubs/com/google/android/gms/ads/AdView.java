// Stand-in for Google Play services AdView: only the members the project uses.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView {
    public AdView(Object p0, Context p1) {}
    public AdView() {}
    public AdView(Context p0) {}
    public Object getParent() { return null; }
    public Object setAdListener(Object p0) { return null; }
    public void setAdSize(Object p0) {  }
    public void setAdUnitId(String p0) {  }
}
