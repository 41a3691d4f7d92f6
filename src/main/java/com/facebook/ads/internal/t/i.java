/*
 * Holds two doubles, named width and height, read from JSON.
 */
package com.facebook.ads.internal.t;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class i {

	private final double a;
	private final double b;

	public i(double width, double height) {
		this.a = width;
		this.b = height;
	}

	/**
	 * Returns null for null JSON, or when either value is missing or zero, since optDouble falls
	 * back to 0.
	 */
	public static i a(JSONObject json) {
		if (json == null) {
			return null;
		}

		double width = json.optDouble(StringDecoder.decryptString(""), 0);
		double height= json.optDouble(StringDecoder.decryptString(""), 0);
		if (width != 0 && height != 0) {
			return new i(width, height);
		}

		return null;
	}

	public double a() {
		return a;
	}

	public double b() {
		return b;
	}

}
