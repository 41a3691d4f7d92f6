/*
 * Map of string parameters backed by a HashMap. a() turns them into an encoded query string, used
 * in request URLs, and b() turns that string into bytes for request bodies. The Map methods
 * delegate to the backing map, routing get, put and remove through typed helpers, and a(Map) and
 * b(key, value) return this for chaining.
 */
package com.facebook.ads.internal.v.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.StringDecoder;

public class p implements Map {

	private Map<String, String> a = new HashMap<String, String>();

	public p a(Map<? extends String, ? extends String> map) {
		putAll(map);
		return this;
	}
	
	public String a() {
		StringBuilder out = new StringBuilder();

		// Pairs come out in HashMap iteration order, which is not guaranteed. The separator goes
		// only between pairs, so one entry produces no separator.
		for (String key : a.keySet()) {

			if (out.length() > 0) {
				out.append(StringDecoder.decryptString("Sw=="));
			}

			out.append(key);

			String value = a.get(key);

			// Keys are appended unencoded, and a null value leaves the bare key with no value
			// separator.
			if (value != null) {
				out.append(StringDecoder.decryptString("UA=="));
				
				try {
					// If the charset is unsupported, the stack trace is printed and this value is
					// omitted after its separator.
					out.append(URLEncoder.encode(value, StringDecoder.decryptString("ODU+W1E=")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		return out.toString();
	}

	@Override
	public void clear() {
		a.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		return a.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return a.containsValue(value);
	}

	@Override
	public Set<java.util.Map.Entry<String, String>> entrySet() {
		return a.entrySet();
	}

	@Override
	public Object get(Object key) {
		return a(key);
	}

	@Override
	public boolean isEmpty() {
		return a.isEmpty();
	}

	@Override
	public Set<String> keySet() {
		return a.keySet();
	}

	@Override
	public Object put(Object key, Object value) {
		// Casts to String, so any other key or value type throws ClassCastException.
		return a((String) key, (String) value);
	}

	@Override
	public void putAll(Map map) {
		a.putAll(map);
	}

	@Override
	public Object remove(Object key) {
		return b(key);
	}

	@Override
	public int size() {
		return a.size();
	}

	@Override
	public Collection<String> values() {
		return a.values();
	}

	public String a(Object key) {
		return a.get(key);
	}

	public String a(String key, String value) {
		return a.put(key, value);
	}

	public p b(String key, String value) {
		a.put(key, value);
		return this;
	}

	public String b(Object key) {
		return a.remove(key);
	}

    public byte[] b() {
        byte []data = null;
    	
        try {
			// Returns null when the charset is unsupported. An empty map gives an empty array.
			data = a().getBytes(StringDecoder.decryptString("ODU+W1E="));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
    }
}
