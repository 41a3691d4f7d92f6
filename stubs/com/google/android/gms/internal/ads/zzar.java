// Stand-in for Google Mobile Ads internal type zzar: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

public class zzar {
    public HttpResponse b(Object p0, Map p1) throws ConnectTimeoutException { return null; }
}
