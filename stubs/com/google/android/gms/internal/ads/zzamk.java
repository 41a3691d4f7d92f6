// Stand-in for Google Mobile Ads internal type zzamk: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzamk<T> {
    public Object a;
}
