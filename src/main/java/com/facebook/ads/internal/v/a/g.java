/*
 * Request and response logger that prints to standard output and reports itself active only in
 * debug builds.
 */
package com.facebook.ads.internal.v.a;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public class g implements r {
	/**
	 * Prints one line per header value, so a header with three values gives three lines. A null
	 * map prints nothing.
	 */
	private void a(Map<String, List<String>> headers) {
		if(headers != null) {
			for(String key : headers.keySet()) {
				for(String value : headers.get(key)) {
					a(key + StringDecoder.decryptString("") + value);
				}
			}
		}
	}
	
	@Override
	public void a(n response) {
		if(response != null) {
			a(StringDecoder.decryptString(""));
			a(StringDecoder.decryptString("") + response.b());
			a(StringDecoder.decryptString("") + response.a());
			a(response.c());
			a(StringDecoder.decryptString("") + response.e());
		}

	}

	@Override
	public void a(String logString) {
       System.out.println(logString);
	}

	@Override
	public void a(HttpURLConnection connection, Object body) {
		a(StringDecoder.decryptString(""));
		a(connection.getRequestMethod() + " " + connection.getURL().toString());
		// Only String bodies are printed, so the byte arrays passed by the client are never shown.
		if (body instanceof String) {
			a(StringDecoder.decryptString("") + (String) body);
		}
		
		a(connection.getRequestProperties());
	}

	@Override
	public boolean a() {
		return AdInternalSettings.isDebugBuild();
	}
}
