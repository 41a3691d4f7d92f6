// Stand-in for Google Mobile Ads internal type zzjj: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzjj {

}
