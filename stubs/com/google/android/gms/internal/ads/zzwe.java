// Stand-in for Google Mobile Ads internal type zzwe: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzwe extends Exception {
    public zzwe(Object p0, String p1) {}
    public zzwe() {}
    public zzwe(String p0) { super(p0); }
}
