// Stand-in for Google Mobile Ads internal type zzaqo: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.webkit.WebChromeClient;

public class zzaqo extends WebChromeClient {
    public zzaqo(Object p0, zzarh p1) {}
    public zzaqo(Object p0, zzaqw p1) {}
    public zzaqo(zzarh p0) {}
    public zzaqo(zzaqw p0) {}
    public zzaqo() {}
}
