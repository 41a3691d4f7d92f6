// Stand-in for Google Mobile Ads internal type zzase: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzase {
    void a();
}
