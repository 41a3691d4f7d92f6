// Stand-in for Google Mobile Ads internal type zzamu: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzamu {
    public static zzamu_a a;
    public static boolean c(Context p0) { return false; }
}
