// Stand-in for Google Mobile Ads' PublisherAdView: only the members the project uses.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.ads.zzks;

public class PublisherAdView {
    public boolean zza(zzks p0) { return false; }
}
