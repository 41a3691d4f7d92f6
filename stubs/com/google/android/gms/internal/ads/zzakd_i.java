// Stand-in for the object Google Mobile Ads' zzakd hands out as i: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzakd_i {
    public Map<String,zzwy> b;
}
