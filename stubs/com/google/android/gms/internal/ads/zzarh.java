// Stand-in for Google Mobile Ads internal type zzarh: only the members the project uses.
package com.google.android.gms.internal.ads;

import unnamed.AdContainerView;
import unnamed.WebViewHost;

public class zzarh extends zzaqw {
    public zzarh(Object p0, WebViewHost p1) {}
    public zzarh(Object p0, AdContainerView p1) {}
    public zzarh(WebViewHost p0) {}
    public zzarh(AdContainerView p0) {}
    public zzarh() {}
}
