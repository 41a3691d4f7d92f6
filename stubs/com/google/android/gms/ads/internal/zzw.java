// Stand-in for Google Mobile Ads internal type zzw: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzw {

}
