/*
 * Defines the per-key storage the scheduler relies on: counts, timestamps, due checks and removal
 * of sent ids. Unless keyFor is overridden, it returns one fixed key for every event id, so every
 * event shares one schedule.
 */
package com.inmobi.commons.core.scheduling;

import static unnamed.StringDecoder.decryptString;

import java.util.List;

public abstract class AbstractStorage {
	public abstract void removeIds(List<Integer> ids);

	public abstract boolean isDue(long onOrAfterCount, long afterSinceTimestamp,
			String key);

	public abstract boolean hasRecentEntry(long newerThanTimestamp, String key);

	public abstract int incrementCount(long timeStamp, String key);

	public abstract long getTimestamp(String type);

	public abstract void setTimestamp(long timestamp, String type);

	public abstract int getCount(String type);
	
	public String keyFor(int eventId) {
		return decryptString("");
	}
}
