// Stand-in for Google Mobile Ads internal type zzsf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzsf {
    public Object s() { return null; }
}
