// Stand-in for Google Play services' internal type zzk: only the members the project uses.
package com.google.android.gms.internal.location;

public class zzk {
    public static void a(zzk p0) {  }
    public Object q() { return null; }
}
