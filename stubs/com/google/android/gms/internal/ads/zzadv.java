// Stand-in for Google Mobile Ads internal type zzadv: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzadv {
    public static boolean a(Context p0, boolean p1) { return false; }
}
