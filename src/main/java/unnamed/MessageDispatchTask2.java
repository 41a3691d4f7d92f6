/*
 * Runnable that, when run, calls a.a on its zzarl target with a fixed string from StringDecoder
 * and the map it was built with.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarl;

import java.util.Map;

public final class MessageDispatchTask2 implements Runnable {
    private final zzarl target;
    private final Map params;

    @Override
    public final void run() {
        zzarl multiChannel = target;
        Map map = params;
        multiChannel.a.a(StringDecoder.decryptString(""), map);
    }

    public MessageDispatchTask2 (zzarl multiChannels, Map params) {
        target = multiChannels;
        this.params = params;
    }
}
