// Stand-in for Google Mobile Ads internal type zzue: only the members the project uses.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzue {
    public void a(String p0, JSONObject p1) {  }
}
