// Stand-in for the object Google Mobile Ads' zzakd hands out as q: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public class zzakd_q {
    public Iterator<zzakh> iterator() { return null; }
}
