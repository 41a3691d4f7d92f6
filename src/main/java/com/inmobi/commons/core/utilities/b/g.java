/*
 * Keeps a set of profile values in static fields and mirrors them into the default
 * PreferenceStore, so a value can still be read from storage when its static copy is empty. Each
 * setter always updates its field, but writes to the store only when SdkContext reports a context
 * and the value is not the unset marker (null, or Integer.MIN_VALUE for the two ints). b() replays
 * every field through its setter, which pushes values set before a context existed into the store
 * once one does. d() and c() read each value from its field first and fall back to the store: d()
 * collects the values into a string map and c() rebuilds a Location.
 */
package com.inmobi.commons.core.utilities.b;

import android.location.Location;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.storage.PreferenceStore;

import java.util.HashMap;
import java.util.Locale;

import unnamed.StringDecoder;

public final class g {
	/**
	 * Integer.MIN_VALUE marks this and h as unset; while a field holds it, d() reads the stored
	 * int instead.
	 */
	private static int a_3 = Integer.MIN_VALUE;
	private static String b;
	private static String c_3;
	private static String d;
	private static String e;
	private static String f;
	private static String g;
	private static int h = Integer.MIN_VALUE;
	private static String i;
	private static String j;
	private static String k;
	private static String l;
	/**
	 * Cached location; when null, c() parses the stored text form written by a(Location).
	 */
	private static Location m;

	/**
	 * Returns a store key built by PreferenceStore.prefixKey from a fixed key string.
	 */
	public static String a() {
		return PreferenceStore.prefixKey(StringDecoder.decryptString(""));
	}

	/**
	 * Only affects the store once SdkContext.isContextSet() is true: before that, each setter
	 * skips its write, so this call just reassigns the fields to themselves.
	 */
	public static void b() {
		a(a_3);
		a(b);
		b(c_3);
		c(d);
		d(e);
		e(f);
		f(g);
		b(h);
		g(i);
		h(j);
		i(k);
		j(l);
		a(m);
	}

	/**
	 * Both branches assign the field, so passing Integer.MIN_VALUE clears the cached copy but
	 * leaves the stored int, which d() then reads. Every setter below follows this pattern, with
	 * null as the marker for strings and Location.
	 */
	public static void a(int value) {
		if (SdkContext.isContextSet() && value != Integer.MIN_VALUE) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putInt(
			        StringDecoder.decryptString(""), value);
			a_3 = value;
		} else {
			a_3 = value;
		}
	}

	public static void a(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			b = value;
		} else {
			b = value;
		}
	}

	public static void b(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			c_3 = value;
		} else {
			c_3 = value;
		}

	}

	public static void c(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			d = value;
		} else {
			d = value;
		}
	}

	public static void d(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			e = value;
		} else {
			e = value;
		}
	}

	public static void e(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			f = value;
		} else {
			f = value;
		}
	}

	public static void f(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			g = value;
		} else {
			g = value;
		}
	}

	public static void b(int value) {
		if (SdkContext.isContextSet() && value != Integer.MIN_VALUE) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putInt(
			        StringDecoder.decryptString(""), value);
			h = value;
		} else {
			h = value;
		}
	}

	public static void g(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			i = value;
		} else {
			i = value;
		}
	}

	public static void h(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			j = value;
		} else {
			j = value;
		}
	}

	public static void i(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			k = value;
		} else {
			k = value;
		}
	}

	public static void j(String value) {
		if (SdkContext.isContextSet() && value != null) {
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), value);
			l = value;
		} else {
			l = value;
		}
	}

	/**
	 * Returns the cached Location, or rebuilds one from stored text of four separator-joined parts
	 * read as latitude, longitude, accuracy and time. No stored text gives null. So does a part
	 * that fails to parse, or a split with fewer than four parts. The rebuilt object is not put
	 * into m, so each call while m is null reads the store again.
	 */
	public static Location c() {
		if (m != null) {
			return m;
		}
		
		String loc = PreferenceStore.getDefaultInstance(StringDecoder.decryptString(""))
		        .getString(StringDecoder.decryptString(""));
		if (loc == null) return null;
		Location loc1 = new Location("");

		try {
			String[] data = loc.split(StringDecoder.decryptString(""));
            loc1.setLatitude(Double.parseDouble(data[0]));
            loc1.setLongitude(Double.parseDouble(data[1]));
            loc1.setAccuracy(Float.parseFloat(data[2]));
            loc1.setTime(Long.parseLong(data[3]));
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
		}
		return loc1;
	}

	/**
	 * Accuracy is cast to int before saving, so 12.7 is stored as 12 and later comes back from c()
	 * as 12.0; the cached m keeps the full value.
	 */
	public static void a(Location value) {
		if (SdkContext.isContextSet() && value != null) {
			String loc = value.getLatitude() + StringDecoder.decryptString("") + value.getLongitude()
			        + StringDecoder.decryptString("") + (int) value.getAccuracy()
			        + StringDecoder.decryptString("") + value.getTime();
			PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putString(
			        StringDecoder.decryptString(""), loc);
			m = value;
		} else {
			m = value;
		}
	}

	/**
	 * Builds a fresh map on every call. Each entry comes from its static field when set, otherwise
	 * from the store, and is left out when both are missing.
	 */
	public static HashMap<String, String> d() {
		HashMap<String, String> map = new HashMap<String, String>();
		int tempInt = a_3 != Integer.MIN_VALUE ? a_3 : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getInt(StringDecoder.decryptString(""));

		
		// Only positive numbers are added: 0 or a negative value is dropped just like the unset
		// marker.
		if (tempInt != Integer.MIN_VALUE && tempInt > 0) {
			map.put(StringDecoder.decryptString(""), String.valueOf(tempInt));
		}

		tempInt = h != Integer.MIN_VALUE ? h : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getInt(StringDecoder.decryptString(""));
		if (tempInt != Integer.MIN_VALUE && tempInt > 0) {
			map.put(StringDecoder.decryptString(""), String.valueOf(tempInt));
		}
		// e, f and g are trimmed and joined with a separator, skipping null or blank ones; for
		// example " a ", null and "c" give "a", separator, "c". If e is blank but f or g is not,
		// the result begins with the separator.
		String tempCity = e != null ? e : PreferenceStore.getDefaultInstance(StringDecoder.decryptString(""))
		        .getString(StringDecoder.decryptString(""));
		String tempState = f != null ? f : PreferenceStore.getDefaultInstance(
		        StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		String tempCountry = g != null ? g : PreferenceStore.getDefaultInstance(
		        StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		String tempAddress = "";
		if (tempCity != null && tempCity.trim().length() != 0) {
			tempAddress = tempAddress + tempCity.trim();
		}
		if (tempState != null && tempState.trim().length() != 0) {
			tempAddress = tempAddress + StringDecoder.decryptString("") + tempState.trim();
		}
		if (tempCountry != null && tempCountry.trim().length() != 0) {
			tempAddress = tempAddress + StringDecoder.decryptString("") + tempCountry.trim();
		}

		// Added only when at least one of the three parts was non-blank.
		if (tempAddress != null && tempAddress.trim().length() != 0) {
			map.put(StringDecoder.decryptString(""), tempAddress);
		}
		String tempString = b != null ? b : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			// Locale.ENGLISH keeps the lower-casing independent of the device locale, so for
			// example no Turkish dotless i appears.
			map.put(StringDecoder.decryptString(""), tempString.toLowerCase(Locale.ENGLISH));
		}

		tempString = c_3 != null ? c_3 : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			// Unlike b, this and the remaining strings are added exactly as stored, without
			// trimming or case change, so an empty string is still added.
			map.put(StringDecoder.decryptString(""), tempString);
		}

		tempString = d != null ? d : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			map.put(StringDecoder.decryptString(""), tempString);
		}

		tempString = i != null ? i : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			map.put(StringDecoder.decryptString(""), tempString);
		}

		tempString = j != null ? j : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			map.put(StringDecoder.decryptString(""), tempString);
		}

		tempString = k != null ? k : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			map.put(StringDecoder.decryptString(""), tempString);
		}

		tempString = l != null ? l : PreferenceStore
		        .getDefaultInstance(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
		if (tempString != null) {
			map.put(StringDecoder.decryptString(""), tempString);
		}
		return map;
	}

}
