// Stand-in for Google Mobile Ads internal type zzon: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public class zzon {
    public zzon(Object p0, BitmapDrawable p1, Uri p2, double p3) {}
    public zzon(BitmapDrawable p0, Uri p1, double p2) {}
    public zzon() {}
}
