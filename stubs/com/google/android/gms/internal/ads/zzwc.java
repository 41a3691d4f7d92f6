// Stand-in for Google Mobile Ads internal type zzwc: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzwc {
    public void a() {  }
}
