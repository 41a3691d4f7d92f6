/*
 * Pairs a placement and a tag with the System.currentTimeMillis() time at which the object was
 * built, and orders instances by that creation time through Comparable.
 */
package com.startapp.android.publish.adsCommon.adrules;

import com.startapp.android.publish.common.model.AdPreferences;

import unnamed.StringDecoder;

/**
 * Saves a placement and the time it was created.
 */
public class TimestampedPlacement implements Comparable {
	private AdPreferences.Placement placement;
	private long timestamp;
	private String tag;
	
	public TimestampedPlacement(AdPreferences.Placement placement, String tag) {
		this.timestamp = System.currentTimeMillis();
		this.placement = placement;
		// A null tag is stored as an empty string, so getTag never returns null.
		this.tag = tag == null ? "" : tag;
	}

	public AdPreferences.Placement getPlacement() {
		return placement;
	}

	public String getTag() {
		return tag;
	}
	
	@Override
	public int compareTo(Object o) {
		return compareTimestamp((TimestampedPlacement) o);
	}
	
	public int compareTimestamp(TimestampedPlacement o) {
		// Only the sign of the difference is returned, e.g. 1500 minus 1200 gives 1, because the
		// long difference cannot be returned as an int.
		long diff = this.timestamp - o.timestamp;
		if(diff > 0) {
			return 1;
		}
		else if(diff == 0){
			return 0;
		}
		else {
			return -1;
		}
	}
	
	@Override
	public String toString() {
		return StringDecoder.decryptString("") + 
				timestamp + StringDecoder.decryptString("") +
				placement + StringDecoder.decryptString("") +
				tag + StringDecoder.decryptString("");
	}
	
}
