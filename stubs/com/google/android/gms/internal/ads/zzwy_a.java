// Stand-in for the object Google Mobile Ads' zzwy hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public class zzwy_a {
    public Iterator iterator() { return null; }
}
