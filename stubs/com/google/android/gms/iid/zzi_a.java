// Stand-in for the object Google Mobile Ads' zzi hands out as a: only the members the project uses.
package com.google.android.gms.iid;

import android.content.Intent;

public class zzi_a {
    public void handleIntent(Intent p0) {  }
}
