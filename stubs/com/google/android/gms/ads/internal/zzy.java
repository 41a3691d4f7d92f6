// Stand-in for Google Mobile Ads internal type zzy: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzy {
    public zzy_e e;
    public void c(Object p0) {  }
}
