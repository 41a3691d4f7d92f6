// Stand-in for Google Mobile Ads internal type zzar: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;
import org.apache.http.HttpResponse;

public class zzar {
    public HttpResponse b(Object p0, Map p1) { return null; }
}
