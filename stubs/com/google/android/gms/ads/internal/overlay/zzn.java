// Stand-in for Google Mobile Ads internal type zzn: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

public interface zzn {
    void onPause();
    void onResume();
    void zzcb();
    void zzcc();
}
