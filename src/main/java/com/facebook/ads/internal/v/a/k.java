/*
 * Request whose method is j.b. One constructor puts params in the URL and takes an explicit body;
 * the other keeps the URL bare and sends params.b() as the body, or no body when params is null.
 */
package com.facebook.ads.internal.v.a;

import unnamed.StringDecoder;

public class k extends l {

	public k(String url, p params, String contentType, byte []body) { 
		super(url, params);
		this.b = j.b;
		this.c = contentType;
		this.d = body;
	}

	public k(String url, p params) {
		super(url, null);
		this.b = j.b;
		this.a = url;
		this.c = StringDecoder.decryptString("");

		if(params != null) {
			this.d = params.b();
		}
	}
}
