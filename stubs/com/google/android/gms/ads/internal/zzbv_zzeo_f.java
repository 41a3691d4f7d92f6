// Stand-in for the object Google Mobile Ads' zzbv_zzeo hands out as f: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbv_zzeo_f {

}
