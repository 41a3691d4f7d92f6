// Stand-in for the object Google Mobile Ads' zzwq hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzwq_a {
    public Object a(JSONObject p0) { return null; }
}
