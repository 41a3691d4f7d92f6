/*
 * Holds a typeface, five colors and two flags, used to style text views and exposed through
 * getters and setters. The empty constructor keeps the defaults. Both flags are copied from
 * AdInternalSettings each time an object is made. The JSON constructor replaces all colors except
 * the one in d and also the typeface. a, b and c(TextView) apply three fixed text styles.
 */
package com.facebook.ads.internal.t;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.util.x;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class j {

	private Typeface a = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	private int b = 0xff_ff_ff_ff;
	private int c = 0xff_00_00_00;
	private int d = 0xff_4e_56_65;
	private int e = 0;
	private int f = 0xff_42_78_e7;
	private int g = 0xff_42_78_e7;
	private boolean h = AdInternalSettings.isVideoAutoplay();
	private boolean i = AdInternalSettings.isVideoAutoplayOnMobile();

	public j() {
	}

	public j(JSONObject json) throws JSONException {
		// For b, e and g, a true flag yields 0, a fully transparent ARGB value, instead of a
		// parsed color; f has no flag. A missing key throws JSONException, and a malformed color
		// throws IllegalArgumentException.
		b = json.getBoolean(StringDecoder.decryptString("")) ? 0 : Color.parseColor(json.getString(StringDecoder.decryptString("")));
		c = Color.parseColor(json.getString(StringDecoder.decryptString("")));
		d = Color.parseColor(json.getString(StringDecoder.decryptString("")));
		e = json.getBoolean(StringDecoder.decryptString("")) ? 0 : Color.parseColor(json.getString(StringDecoder.decryptString("")));
		g = json.getBoolean(StringDecoder.decryptString("")) ? 0 : Color.parseColor(json.getString(StringDecoder.decryptString("")));
		f = Color.parseColor(json.getString(StringDecoder.decryptString("")));
		a = Typeface.create(json.getString(StringDecoder.decryptString("")), Typeface.NORMAL);
	}

	public Typeface a() {
		return a;
	}

	public void a(int value) {
		this.b = value;
	}

	public void a(Typeface value) {
		this.a = value;
	}

	public void a(TextView view) {
		view.setTextColor(c);
		// setTextSize(float) uses SP, so this 16 and the 10 in b(TextView) match h() and i().
		view.setTextSize(16.0f);
		view.setTypeface(a, Typeface.BOLD);
	}

	/**
	 * a(boolean) sets i, which k() reads, and b(boolean) sets h, which j() reads.
	 */
	public void a(boolean value) {
		this.i = value;
	}

	public int b() {
		return b;
	}

	public void b(TextView view) {
		view.setTextColor(d);
		view.setTextSize(10);
		view.setTypeface(a);
	}

	public void b(boolean value) {
		this.h = value;
	}

	public void b(int value) {
		this.c = value;
	}

	public int c() {
		return c;
	}

	public void c(TextView view) {
		x.a(view, e);
		view.setTextColor(f);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		view.setTypeface(a, Typeface.BOLD);
	}

	public void c(int value) {
		this.d = value;
	}

	public int d() {
		return d;
	}

	public void d(int value) {
		this.e = value;
	}

	public int e() {
		return e;
	}

	public void e(int value) {
		this.f = value;
	}

	public int f() {
		return f;
	}

	public void f(int value) {
		this.g = value;
	}

	public int g() {
		return g;
	}

	public int h() {
		return 16;
	}

	public int i() {
		return 10;
	}

	public boolean j() {
		return h;
	}

	public boolean k() {
		return i;
	}

}
