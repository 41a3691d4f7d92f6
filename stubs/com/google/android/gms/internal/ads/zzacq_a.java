// Stand-in for the object Google Mobile Ads' zzacq hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzacq_a {

}
