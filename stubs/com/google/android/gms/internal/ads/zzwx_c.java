// Stand-in for the object Google Mobile Ads' zzwx hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public class zzwx_c {
    public Iterator iterator() { return null; }
}
