// Stand-in for Google Mobile Ads internal type zzy: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzy {
    public Object e;
}
