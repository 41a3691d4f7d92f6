// Stand-in for the object Google Mobile Ads' zzavc hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzavc_a {
    public List<zzaxp> zzdms;
}
