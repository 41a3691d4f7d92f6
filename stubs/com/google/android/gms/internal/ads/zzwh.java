// Stand-in for Google Mobile Ads internal type zzwh: only the members the project uses.
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

public interface zzwh {
    JSONObject a(Object p0) throws JSONException;
    Object a(JSONObject p0) throws JSONException;
}
