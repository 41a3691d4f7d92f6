/*
 * Checked exception with a fixed message, thrown by g.a(Context, Uri) when its package lookup
 * finds no match.
 */
package com.facebook.ads.internal.w.e;

import unnamed.StringDecoder;

public class c extends Exception {
  public c() {
    super(StringDecoder.decryptString(""));
  }
}
