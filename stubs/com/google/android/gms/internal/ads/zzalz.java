// Stand-in for Google Mobile Ads internal type zzalz: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public interface zzalz {
    default Object a() { return null; }
    default Object a(ByteArrayInputStream p0) { return null; }
    Object a(InputStream p0);
}
