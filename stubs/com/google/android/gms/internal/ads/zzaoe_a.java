// Stand-in for the object Google Mobile Ads' zzaoe hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaoe_a {
    public void execute(Object p0) {  }
}
