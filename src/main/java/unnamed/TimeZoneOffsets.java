/*
 * Returns the default time zone's current offset from UTC, including any daylight saving in effect
 * now, in the requested unit.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeZoneOffsets {

    public static long getTimezoneOffset(TimeUnit targetUnit) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        long offsetMillis = tz.getOffset(calendar.getTimeInMillis());
        // TimeUnit.convert truncates toward zero: an offset of +5:30 (19,800,000 ms) gives 5 in
        // HOURS.
        return targetUnit.convert(offsetMillis, TimeUnit.MILLISECONDS);
    }
}
