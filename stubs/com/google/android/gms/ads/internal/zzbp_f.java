// Stand-in for the object Google Mobile Ads' zzbp hands out as f: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbp_f {
    public void loadUrl(String p0) {  }
}
