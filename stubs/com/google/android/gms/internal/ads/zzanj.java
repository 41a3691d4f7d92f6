// Stand-in for Google Mobile Ads internal type zzanj: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzanj {
    zzanz a(Object p0) throws Exception;
}
