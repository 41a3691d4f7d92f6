/*
 * Builds an address from the configured URL prefix, and resets a WebView by loading a fixed
 * address and then clearing its cache, disk files included.
 */
package com.facebook.ads.internal.w.e;

import android.text.TextUtils;
import android.webkit.WebView;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.Locale;

import unnamed.StringDecoder;

public class b {
  public static String a() {
    String string = AdInternalSettings.getUrlPrefix();
    // With no prefix a fixed string is returned; otherwise the prefix fills a format template,
    // with Locale.US keeping the output independent of device locale.
    return TextUtils.isEmpty(string)
        ? StringDecoder.decryptString("")
        : String.format(Locale.US, StringDecoder.decryptString(""), string);
  }

  public static void a(WebView webView) {
    webView.loadUrl(StringDecoder.decryptString(""));
    webView.clearCache(true);
  }
}
