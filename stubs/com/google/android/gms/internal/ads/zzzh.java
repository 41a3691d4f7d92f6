// Stand-in for Google Mobile Ads internal type zzzh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzzh {
    public void a(String p0) {  }
}
