// Stand-in for Google Mobile Ads internal type zzpb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzpb extends zzoq {

}
