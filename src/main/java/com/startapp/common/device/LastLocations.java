/*
 * Collects the last known locations from location providers chosen by the caller's flags and the
 * permissions the app holds, and turns them into a single string. getLastLocations asks
 * getProviders for a queue of provider names. It then queries the location manager once per
 * provider and keeps only the non-null results. formatLocations serializes that list.
 */
package com.startapp.common.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.StringDecoder;

/**
 * Utility class to handle locations.
 * 
 */
public class LastLocations {

	/**
	 * An exception from one provider is swallowed so that the remaining providers are still
	 * queried. If the location service lookup returns null, the method returns null instead of a
	 * partial list.
	 */
	public static List<Location> getLastLocations(Context context, boolean getLastFine, boolean getLastCoarse) {
		List<Location> locationsList = new ArrayList<Location>();

		Queue<String> providers = getProviders(context, getLastFine, getLastCoarse);

		for (String provider : providers) {
			try {
				LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
				if (locationManager == null) {
					return null;
				}
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					locationsList.add(location);
				}
			} catch (Exception localException) {
			}
		}
		return locationsList;
	}

	/**
	 * Each location adds five fields: longitude, latitude, accuracy, provider and time, each
	 * followed by a decoded suffix. A null or empty list yields an empty string.
	 */
	public static String formatLocations(List<Location> lastLocations) {
		StringBuilder localStringBuilder = new StringBuilder();
		if ((lastLocations != null) && (lastLocations.size() > 0)) {
			for (Location loc : lastLocations) {
				localStringBuilder.append(loc.getLongitude() + StringDecoder.decode(""));
				localStringBuilder.append(loc.getLatitude() + StringDecoder.decode(""));
				localStringBuilder.append(loc.getAccuracy() + StringDecoder.decode(""));
				localStringBuilder.append(loc.getProvider() + StringDecoder.decode(""));
				localStringBuilder.append(loc.getTime() + StringDecoder.decode(""));
			}
			// Drops the last character of the built text, which is the tail of the final suffix.
			int len = localStringBuilder.toString().length()-1;
			return  localStringBuilder.toString().substring(0,len);
		}
		return localStringBuilder.toString();
	}

	/**
	 * The fine branch takes precedence. If getLastFine is set and its permission check passes,
	 * three providers are queued and the coarse branch is skipped. Otherwise one provider is
	 * queued, but only if getLastCoarse is set and its permission passes. If neither holds, the
	 * queue is empty.
	 */
	private static Queue<String> getProviders(Context context, boolean getLastFine, boolean getLastCoarse) {
		Queue<String> providersQueue = new LinkedList<String>();
		if (getLastFine && SystemUtils.hasPermission(context, StringDecoder.decode(""))) {
			providersQueue.add(StringDecoder.decode(""));
			providersQueue.add(StringDecoder.decode(""));
			providersQueue.add(StringDecoder.decode(""));
		} else if (getLastCoarse && SystemUtils.hasPermission(context, StringDecoder.decode(""))){
			providersQueue.add(StringDecoder.decode(""));
		}
		return providersQueue;
	}

}
