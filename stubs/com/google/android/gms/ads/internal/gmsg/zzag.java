// Stand-in for Google Mobile Ads internal type zzag: only the members the project uses.
package com.google.android.gms.ads.internal.gmsg;

import org.json.JSONObject;

public interface zzag {
    void zzau(String p0);
    void zzd(JSONObject p0);
}
