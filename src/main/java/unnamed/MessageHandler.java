/*
 * Handles a message by reading one named entry from its parameter map and passing it, with owner
 * and adObject, to zzabv.a. The first argument is ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzos;

import java.util.Map;

public final class MessageHandler implements zzv<Object> {
    private final zzabv owner;
    private final zzos adObject;

    public MessageHandler(zzabv owner, zzos adObject) {
        this.owner = owner;
        this.adObject = adObject;
    }

    @Override
    public final void zza(Object obj, Map<String, String> map) {
        // Map.get gives null when the entry is absent, and that null is passed on unchanged.
        String str = map.get(StringDecoder.decryptString(""));
        zzabv.a(owner, adObject, str);
    }
}
