// Stand-in for Google Mobile Ads internal type zzag: only the members the project uses.
package com.google.android.gms.ads.internal.gmsg;

public interface zzag {

}
