// Stand-in for Google Mobile Ads internal type zzzf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzzf {
    public void a(String p0) {  }
}
