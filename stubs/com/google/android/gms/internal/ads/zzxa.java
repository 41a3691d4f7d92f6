// Stand-in for Google Mobile Ads internal type zzxa: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzxa {
    public Object a;
    public Object b;
}
