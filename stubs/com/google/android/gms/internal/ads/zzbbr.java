// Stand-in for Google Mobile Ads internal type zzbbr: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzbbr {

}
