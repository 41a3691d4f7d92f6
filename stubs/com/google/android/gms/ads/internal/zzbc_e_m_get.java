// Stand-in for the object Google Mobile Ads' zzbc_e_m hands out as get: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbc_e_m_get {
    public void a(Object p0) {  }
}
