// Stand-in for Google Mobile Ads internal type zzaq: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.io.InputStream;
import java.util.List;

public class zzaq {
    public zzaq(Object p0, int p1, List<zzl> p2) {}
    public zzaq(int p0, InputStream p1) {}
    public zzaq(int p0, List<zzl> p1) {}
    public zzaq(int p0, List<zzl> p1, int p2, InputStream p3) {}
    public zzaq() {}
}
