// Stand-in for Google Play services' zze: only the members the project uses.
package com.google.android.gms.iid;

import android.content.Intent;

public class zze {
    public static void a(zze p0, Intent p1) {  }
    public void handleIntent(Intent p0) {  }
}
