// Stand-in for the object Google Mobile Ads' zzamu hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzamu_a {
    public void post(Object p0) {  }
}
