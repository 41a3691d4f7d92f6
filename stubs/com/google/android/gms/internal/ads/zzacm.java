// Stand-in for Google Mobile Ads internal type zzacm: only the members the project uses.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzacm {
    public void a(String p0, JSONObject p1) {  }
    public void b(String p0, Object p1) {  }
}
