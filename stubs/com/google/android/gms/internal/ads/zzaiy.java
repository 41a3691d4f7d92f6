// Stand-in for Google Mobile Ads internal type zzaiy: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzaiy {
    public Object a(String p0, Context p1) { return null; }
}
