// Stand-in for Google Mobile Ads internal type zzaq: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzaq {

}
