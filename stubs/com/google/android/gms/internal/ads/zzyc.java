// Stand-in for Google Mobile Ads internal type zzyc: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public class zzyc {
    public void a(IObjectWrapper p0) {  }
    public boolean i() { return false; }
}
