// Stand-in for the object Google Mobile Ads' zzhd hands out as d: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.DeadObjectException;

public class zzhd_d {
    public Object s() throws DeadObjectException { return null; }
}
