/*
 * Runnable that builds a string map for one event and sends it through zzaqh.a with the stored
 * sink. The name and primary value are always added. The optional and fallback values are added
 * only when non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzaqh;

import java.util.HashMap;
import java.util.Map;

public final class AdEventReportWithOptionalTask implements Runnable {

    private final zzaqh messageSink;
    private final String eventName;
    private final String optionalValue;
    private final String primaryValue;
    private final String fallbackValue;

    public AdEventReportWithOptionalTask(zzaqh messageSink, String eventName, String optionalValue, String primaryValue, String fallbackValue) {
        this.messageSink = messageSink;
        this.eventName = eventName;
        this.optionalValue = optionalValue;
        this.primaryValue = primaryValue;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public final void run() {
        Map<String, String> adInfoMap = new HashMap<>();
        adInfoMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        adInfoMap.put(StringDecoder.decryptString(""), this.eventName);
        // TextUtils.isEmpty is true for both null and "", so in either case the key is left out of
        // the map rather than mapped to an empty value.
        if (!TextUtils.isEmpty(this.optionalValue)) {
            adInfoMap.put(StringDecoder.decryptString(""), this.optionalValue);
        }
        // primaryValue fills two entries: one with the text after zzaqh.b, and the next one with
        // the text as given.
        adInfoMap.put(StringDecoder.decryptString(""), zzaqh.b(this.primaryValue));
        adInfoMap.put(StringDecoder.decryptString(""), this.primaryValue);
        if (!TextUtils.isEmpty(this.fallbackValue)) {
            adInfoMap.put(StringDecoder.decryptString(""), this.fallbackValue);
        }
        zzaqh.a(this.messageSink, StringDecoder.decryptString(""), adInfoMap);
    }
}
