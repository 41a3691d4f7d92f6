// Stand-in for the object Google Mobile Ads' zzapi hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzapi_b {
    public long getCurrentPosition() { return 0; }
}
