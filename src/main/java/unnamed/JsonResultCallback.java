/*
 * Takes a JSONObject result and hands it, with owner.a, to zznk.a. It then writes the current time
 * from zzbv.zzer().a() under a decoded key through owner.b's edit().putLong().apply(), and always
 * returns null.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zznk;

import org.json.JSONObject;

public final class JsonResultCallback implements zzank {
    private final zzagf owner;

    public JsonResultCallback(zzagf owner) {
        this.owner = owner;
    }

    public final Object a(Object obj) {
        zzagf owner = this.owner;
        JSONObject json = (JSONObject) obj;
        zznk.a(owner.a, json);
        owner.b.edit().putLong(StringDecoder.decryptString(""), zzbv.zzer().a()).apply();
        return null;
    }
}
