/*
 * Sends one sampled analytics event per call as an HTTP request to a URL taken from
 * com.facebook.ads.internal.r.a. a(Context, listener) must run first with an Application context:
 * it records the package name, the listener and a random session UUID, then sets the flag that
 * lets events through. Each event call checks that flag and a config switch, samples with
 * Math.random, builds query parameters and may append padding of a configured size before sending.
 */
package com.facebook.ads.internal.p;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.v.a.p;
import com.facebook.ads.internal.w.e.d;

import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

/**
 * Sends sampled analytics events, optionally padded, to the configured endpoint.
 */
public abstract class a {
  private static final String a_3 = "";
  private static LinkedHashMap<String, String> e;
  private static final AtomicBoolean b_3 = new AtomicBoolean();
  private static String f;
  private static String d_3;
  private static com.facebook.ads.internal.v.a.b c;

  // Repeats a filler string to build padding of about the given size.
  public static String a(final int padSize) {
    // Only whole copies of the filler are appended, so the result length is the largest multiple
    // of the filler length that is not above padSize.
    StringBuilder sb = new StringBuilder(padSize);
    String text = StringDecoder.decryptString("");
    for (int i = 0; i < padSize / text.length(); i++) {
      sb.append(text);
    }
    return sb.toString();
  }

  @SuppressLint("CatchGeneralException")
  public static void a(Context context, com.facebook.ads.internal.v.a.b listener) {
    // Only the first call with an Application context takes effect; any other context leaves the
    // flag unset, so events stay disabled.
    if (!b_3.get()) {
      if (context instanceof Application) {
        f = context.getPackageName();
        a.c = listener;
        d_3 = UUID.randomUUID().toString();
        b_3.compareAndSet(false, true);
      }
    }
  }

  @SuppressLint("CatchGeneralException")
  public static void a(
      final Context context, final String category, final String eventName) {

    if (!b_3.get() || !com.facebook.ads.internal.r.a.z(context)) {
      return;
    }

    // Sampling
    double randomDouble = Math.random();
    // An event is kept when the random value is at most the configured rate, so a rate of 0.25
    // keeps about a quarter of events.
    if (randomDouble > com.facebook.ads.internal.r.a.B(context)) {
      return;
    }
    // Sampling

    e = new LinkedHashMap<>();
    e.put(b.a.toString(), eventName);
    e.put(b.b.toString(), StringDecoder.decryptString(""));
    e.put(b.c.toString(), category);
    e.put(b.d.toString(), f);
    e.put(b.e.toString(), d_3);

    String requestParams = new p().a(e).a();

    // Padding has its own switch and a second random draw against a separate rate, independent of
    // event sampling.
    if (com.facebook.ads.internal.r.a.C(context)) {
      randomDouble = Math.random();
      if (!(randomDouble > com.facebook.ads.internal.r.a.E(context))) {
        String padding = a(com.facebook.ads.internal.r.a.D(context));
        requestParams +=
            StringDecoder.decryptString("")
                + b.f.toString()
                + StringDecoder.decryptString("")
                + padding;
      }
    }

    com.facebook.ads.internal.v.a.a httpClient = null;
    try {
      httpClient = d.a(context);
      String url = com.facebook.ads.internal.r.a.A(context) + StringDecoder.decryptString("") + requestParams;

      if (url == null || url.isEmpty()) {
        return;
      }

      httpClient.a(url, null, c);
    } catch (Exception e) {
      Log.e(a_3, StringDecoder.decryptString(""), e);
    } finally {
      // Once created, the client is released on every path, including the early return and any
      // exception.
      if (httpClient != null) {
        httpClient.b();
      }
    }
  }
}
