// Stand-in for the object Google Mobile Ads' zzhd hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzhd_c {

}
