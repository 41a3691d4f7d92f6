// Stand-in for Google Mobile Ads internal type zzait: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzait {
    public void c() {  }
}
