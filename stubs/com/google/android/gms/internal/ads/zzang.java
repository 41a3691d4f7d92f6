// Stand-in for Google Mobile Ads internal type zzang: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzang {
    public boolean d;
}
