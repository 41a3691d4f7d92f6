/*
 * Holds a context, a list of names and a zzaii owner, plus the static map HEADERS, which is filled
 * once at class load. HEADERS gets two decoded key-value pairs only when PlatformVersion.i() is
 * true, and stays empty otherwise.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzaii;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@zzadh
@TargetApi(21)
public final class PlatformConfig {
    public static final Map<String, String> HEADERS;
    public final Context context;
    public final List<String> names;
    public final zzaii owner;

    public PlatformConfig(Context context, List<String> names, zzaii owner) {
        this.context = context;
        this.names = names;
        this.owner = owner;
    }

    static {
        Map<String, String> hashMap = new HashMap<>();
        if (PlatformVersion.i()) {
            hashMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            hashMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        // HEADERS is a mutable HashMap shared by all instances, so a change made through it is
        // seen by every user.
        HEADERS = hashMap;
    }
}
