// Stand-in for the object Google Mobile Ads' zzakd hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzakd_c {
    public Object getBoolean(String p0, Object p1) { return null; }
    public Object getInt(String p0, Object p1) { return null; }
    public Object getLong(String p0, Object p1) { return null; }
    public Object getString(String p0, Object p1) { return null; }
    public Object getStringSet(String p0, Object p1) { return null; }
}
