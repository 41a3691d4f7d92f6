// Stand-in for Google Mobile Ads internal type zzbft: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzbft extends zzaii_b_g {

}
