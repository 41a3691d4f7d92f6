// Stand-in for Google Mobile Ads internal type zzapf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzapf {
    public void g() {  }
}
