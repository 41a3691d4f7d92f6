// Stand-in for the object Google Mobile Ads' zzarl hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzarl_a {

}
