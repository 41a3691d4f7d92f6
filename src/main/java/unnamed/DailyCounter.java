/*
 * Keeps a per-key count of events for the current calendar day. Each record is stored as the event
 * time and the count joined by a decoded separator. Reading returns 0 for a record from another
 * day. Recording either increments today's count or restarts it at 1, and also saves the event
 * time under a second key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DailyCounter {
	private final static String prefsName = StringDecoder.decryptString("");
	/**
	 * Two shared calendars reused by isSameDate, so each comparison overwrites this static state.
	 */
	private static Calendar lastTime = new GregorianCalendar();
	private static Calendar currentTime = new GregorianCalendar();

	public static int getDailyCount(Context context, String key) {
		// Missing, malformed and earlier-day records all read as 0, and a non-numeric count also
		// reads as 0.
		String value = RemotePrefs.getString3(context,StringDecoder.decryptString(""),key,"");
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		String[] values = value.split(StringDecoder.decryptString(""));
		if (values.length != 2) {
			return 0;
		}
		if (!isSameDate(Long.parseLong(values[0]),System.currentTimeMillis(),Calendar.YEAR,Calendar.MONTH,Calendar.DAY_OF_YEAR)) {
			return 0;
		}
		int count;
		try {
			count = Integer.parseInt(values[1]);
		} catch (NumberFormatException e) {
			count = 0;
		}
		return count;
	}

	/**
	 * Compares the first three given calendar fields of the two instants in the default time zone.
	 * For example, 23:59 on 31 December and 00:01 on 1 January differ in YEAR.
	 */
	private static boolean isSameDate(long time1, long time2,int... fields) {
		lastTime.setTimeInMillis(time1);
		currentTime.setTimeInMillis(time2);

		for (int i=0;i<3;i++) {
			int field = fields[i];
			if (lastTime.get(field) != currentTime.get(field)) {
				return false;
			}
		}
		return true;
	}

	public static void recordDailyEvent(Context context, String dailyCountKey, String lastEventTimeKey) {
		long lastTimeMillis = System.currentTimeMillis();
		long currentTimeMillis = System.currentTimeMillis();
		String countStr = RemotePrefs.getString3(context,StringDecoder.decryptString(""),dailyCountKey,null);
		int dailyCount;
		try {
			if (TextUtils.isEmpty(countStr)) {
				dailyCount = 0;
			} else {
				String[] values = countStr.split(StringDecoder.decryptString(""));
				if (values.length != 2) {
					dailyCount = 0;
				} else {
					long _lastTime = Long.parseLong(values[0]);
					if (!isSameDate(currentTimeMillis,_lastTime,Calendar.YEAR,Calendar.MONTH,Calendar.DAY_OF_YEAR)) {
						dailyCount = 0;
					} else {
						dailyCount = Integer.parseInt(values[1]);
					}
				}
			}
		} catch (Exception e) {
			dailyCount = 0;
		}
		// A same-day record with count 3 is rewritten with the current time and count 4, while an
		// earlier-day or unreadable record becomes count 1.
		RemotePrefs.putString(context,StringDecoder.decryptString(""), dailyCountKey, currentTimeMillis+StringDecoder.decryptString("")+(dailyCount + 1));
		RemotePrefs.putLong(context,StringDecoder.decryptString(""),lastEventTimeKey,lastTimeMillis);
	}
}
