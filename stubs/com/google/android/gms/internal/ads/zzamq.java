// Stand-in for Google Mobile Ads internal type zzamq: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public class zzamq {
    public static void a(zzamq p0, Context p1, Intent p2) {  }
}
