/*
 * Under the owner's lock, and only while the owner's future is not yet done, this builds a zzafz
 * with code -2 from the params. It completes the future with that event if the event's f equals
 * zzaft.c(owner). Before completing, any placeholder found in the content field h is replaced with
 * a value computed by zzajw.a, and the result is logged.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzaft;
import com.google.android.gms.internal.ads.zzafz;
import com.google.android.gms.internal.ads.zzajw;
import com.google.android.gms.internal.ads.zzakb;

import java.util.Map;

public final class MacroReplacingListener implements zzv<Object> {
    private final zzaft owner;

    public MacroReplacingListener(zzaft owner) {
        this.owner = owner;
    }

    public final void zza(Object sender, Map<String, String> params) {
        synchronized (zzaft.a(this.owner)) {
            if (!zzaft.b(this.owner).isDone()) {
                zzafz event = new zzafz(-2, params);
                if (zzaft.c(this.owner).equals(event.f)) {
                    String content = event.h;
                    // A matching event with null content is logged and dropped, leaving the future
                    // incomplete for a later message.
                    if (content == null) {
                        zzakb.e(StringDecoder.decryptString(""));
                        return;
                    }
                    if (content.contains(StringDecoder.decryptString(""))) {
                        String replacement = zzajw.a(zzaft.d(this.owner), params.get(StringDecoder.decryptString("")), zzaft.e(this.owner));
                        // replaceAll reads its first argument as a regular expression, and in the
                        // replacement it treats $ and backslash as group-reference syntax.
                        content = event.h = content.replaceAll(StringDecoder.decryptString(""), replacement);
                        String str = StringDecoder.decryptString("");
                        String valueOf = String.valueOf(content);
                        zzakb.a(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
                    }
                    zzaft.b(this.owner).b(event);
                }
            }
        }
        return;
    }
}
