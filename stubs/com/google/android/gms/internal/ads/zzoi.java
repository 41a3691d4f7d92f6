// Stand-in for Google Mobile Ads internal type zzoi: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzoi {
    void a();
}
