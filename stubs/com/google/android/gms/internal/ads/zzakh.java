// Stand-in for Google Mobile Ads internal type zzakh: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzakh {
    public void a(Bundle p0) {  }
}
