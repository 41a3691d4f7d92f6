// Stand-in for Google Mobile Ads internal type zzbw: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class zzbw {
    public Object b;
    public zzbw_s s;
    public Object zzacu;
    public Object zzadv;
    public Context zzrt;
}
