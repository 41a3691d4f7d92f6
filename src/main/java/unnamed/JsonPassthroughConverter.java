/*
 * Implements zzwh and zzwi as identity conversions: one casts an Object to JSONObject, throwing
 * ClassCastException for any other type, the other returns the JSONObject unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzwh;
import com.google.android.gms.internal.ads.zzwi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passthrough converter for raw JSON objects.
 */
public final class JsonPassthroughConverter implements zzwh, zzwi
{

    @Override
    public final JSONObject a(Object o) throws JSONException {
        JSONObject json = (JSONObject)o;
        return json;
    }

    @Override
    public final Object a(JSONObject object) throws JSONException {
        return object;
    }
}
