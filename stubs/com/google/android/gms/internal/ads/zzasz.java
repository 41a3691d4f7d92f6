// Stand-in for Google Mobile Ads internal type zzasz: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzasz {

}
