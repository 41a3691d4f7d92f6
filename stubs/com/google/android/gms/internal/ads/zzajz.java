// Stand-in for Google Mobile Ads internal type zzajz: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzajz {
    public static void a(Context p0) {  }
}
