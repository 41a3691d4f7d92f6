/*
 * Runnable that builds a string map from the stored event name, value and index and hands it, with
 * the stored sink and a decoded message name, to zzaqh.a. Every key and the one constant value
 * come from StringDecoder.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqh;

import java.util.HashMap;
import java.util.Map;

public final class AdEventReportTask implements Runnable {

    private final zzaqh messageSink;
    private final String eventName;
    private final String eventValue;
    private final int eventIndex;

    public AdEventReportTask(zzaqh messageSink, String eventName, String eventValue, int eventIndex) {
        this.messageSink = messageSink;
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.eventIndex = eventIndex;
    }

    @Override
    public final void run() {
        Map<String, String> eventReportMap = new HashMap<>();
        eventReportMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        eventReportMap.put(StringDecoder.decryptString(""), this.eventName);
        eventReportMap.put(StringDecoder.decryptString(""), this.eventValue);
        // The index is kept as an int and only turned into text here, so 3 is sent as "3" and -1
        // as "-1".
        eventReportMap.put(StringDecoder.decryptString(""), Integer.toString(this.eventIndex));
        zzaqh.a(this.messageSink, StringDecoder.decryptString(""), eventReportMap);
    }
}
