/*
 * Holds the URL, method, content type and body that the client reads through a() to d(). The
 * constructor starts from an empty string when url is null and appends a separator and params.a()
 * when params is given, while subclasses assign b, c and d.
 */
package com.facebook.ads.internal.v.a;

import unnamed.StringDecoder;

abstract public class l {

	protected String a = "";
	protected j b;
	protected String c;
	protected byte []d;
	
	public l(String url, p params) {
		if(url != null) {
			this.a = url;
		}
		
		if(params != null) {
			String qs = params.a();
			this.a += StringDecoder.decryptString("Ug==") + qs;
		}
	}

	public String a() {
		return a;
	}
	
	public j b() {
		return this.b;
	}
	
	public String c() {
		return this.c;
	}

	public byte[] d() {
		return this.d;
	}

}
