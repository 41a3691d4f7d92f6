// Stand-in for Google Mobile Ads internal type HttpClient: only the members the project uses.
package com.google.android.gms.ads.internal.gmsg;

import org.json.JSONObject;

public class HttpClient {
    public JSONObject send(JSONObject p0) { return null; }
}
