/*
 * Builds session parameters as strings: a service name, an optional tracking flag, the current
 * time in milliseconds, the time-zone offset, and a session id when a session is active. An
 * exception stops the filling and returns what was added so far.
 */
package com.inmobi.commons.core.utilities.device;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import com.inmobi.commons.android.PrefsHelper;
import com.inmobi.commons.core.utilities.uid.UidHelper;
import unnamed.StringDecoder;

public class SessionInfo {
    private static final String EMPTY = "";

    public static Map<String, String> getSessionParams() {
        Map<String, String> params = new HashMap();
        try {
            params.put(StringDecoder.decryptString(""), PrefsHelper.getServiceName());
            UidHelper.getInstance();
            Boolean trackingFlag = UidHelper.getTrackingFlag();
            // Written only when the flag is known, with true as "1" and false as "0".
            if (trackingFlag != null) {
                params.put(StringDecoder.decryptString(""), String.valueOf(trackingFlag.booleanValue() ? 1 : 0));
            }
            params.put(StringDecoder.decryptString(""), String.valueOf(Calendar.getInstance().getTimeInMillis()));
            String offsetKey = StringDecoder.decryptString("");
            Calendar calendar = Calendar.getInstance();
            // Offset in milliseconds including daylight saving, for example UTC+5:30 without DST
            // gives 19800000.
            params.put(offsetKey, String.valueOf(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
            SessionInfo2 session = SessionInfo2.getInstance();
            Map sessionParams = new HashMap();
            // The id is added only when the session is active and its id is non-null.
            if (session.active && session.sessionId != null) {
                sessionParams.put(StringDecoder.decryptString(""), session.sessionId);
            }
            params.putAll(sessionParams);
        } catch (Exception e) {
            String message = StringDecoder.decryptString("") + e.getMessage();
        }
        return params;
    }
}
