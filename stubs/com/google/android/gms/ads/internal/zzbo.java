// Stand-in for Google Mobile Ads internal type zzbo: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbo {

}
