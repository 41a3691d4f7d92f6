/*
 * Builds error-report records and turns them into JSON. The static factory puts the throwable's
 * simple class name and message into a map, stamps the current time in whole seconds, and uses the
 * static field a when no source is given. a() then writes the four stored values into one
 * JSONObject.
 */
package com.facebook.ads.internal.o;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * POJO for transferring reported errors
 */
public class a {
  private int d;
  private String b;
  private Map<String, Object> c;
  private String e;

  public a(
    String type,
    Map<String, Object> data,
    int timestamp,
    String source) {
    this.b = type;
    this.c = data;
    this.d = timestamp;
    this.e = source;
  }

  public static String a;

  public static a a(
    Throwable error,
    String source) {

    Map<String, Object> data = new HashMap<>();

    // With a null error the map stays empty, so the record carries no error details.
    if (error != null) {
      data.put(StringDecoder.decryptString(""), error.getClass().getSimpleName());
      data.put(StringDecoder.decryptString(""), error.getMessage());
    }

    // Dividing by 1000 gives whole seconds, and the cast to int drops any higher bits.
    int timestamp = (int) (System.currentTimeMillis() / 1000L);
    return new a(
      StringDecoder.decryptString(""),
      data, timestamp,
      source == null ? a : source);
  }

  public JSONObject a() {
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecoder.decryptString(""), b);
      json.put(StringDecoder.decryptString(""), new JSONObject(c));
      json.put(StringDecoder.decryptString(""), d);
      json.put(StringDecoder.decryptString(""), e);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
