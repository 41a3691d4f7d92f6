// Stand-in for Google Mobile Ads internal type zzanf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzanf {
    public void a(String p0) {  }
}
