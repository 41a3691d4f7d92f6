// Stand-in for Google Mobile Ads internal type zzet: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzet {
    public void a() {  }
    public void a(int p0) {  }
}
